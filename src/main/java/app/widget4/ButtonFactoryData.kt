package app.widget4

internal sealed interface ButtonFactoryData {

    data class Styled(@JvmField val style: String) : ButtonFactoryData
}
