package app.widget4

internal sealed interface ButtonFactoryData {

    data class CoreButtonViewHolderFactoryData(val style: String) : ButtonFactoryData
}
