package app.portfolio.model2

import inv.util.instruments.MarketType

/**
 * Базовая информация по аккаунту.
 */
data class AccountShortInfo(
    val id: String,
    /**
     * Номер операционного счета.
     */
    val agreementNumber: String,
    val agreementName: String,

    val marketType: MarketType
)
