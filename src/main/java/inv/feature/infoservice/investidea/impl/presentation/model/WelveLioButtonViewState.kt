package inv.feature.infoservice.investidea.impl.presentation.model

/** The idea screen's button: buy the instrument or open it. */
enum class WelveLioButtonViewState {
    BUY,
    TO_INSTRUMENT
}
