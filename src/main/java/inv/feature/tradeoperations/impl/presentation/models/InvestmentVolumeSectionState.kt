package inv.feature.tradeoperations.impl.presentation.models

/**
 * What the volume field of the order form takes: a number of lots or a sum of money.
 */
enum class InvestmentVolumeSectionState {
    LOTS,
    SUM,
}
