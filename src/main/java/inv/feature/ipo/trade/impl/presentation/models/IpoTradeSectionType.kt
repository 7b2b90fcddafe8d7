package inv.feature.ipo.trade.impl.presentation.models

/** The sections of the IPO order form, top to bottom. */
enum class IpoTradeSectionType {
    ACCOUNT,
    TRADE,
}
