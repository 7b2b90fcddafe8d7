package inv.feature.infoservice.finindicators.api.domain.model

/** Who supplied an instrument's financial indicators; analytics events carry its name. */
enum class FinancialIndicatorSource {
    RUDATA,
    SIR,
}
