package promobanner

/**
 * Whether the market's top promo banner may be shown (the market promo banner view model's last
 * check before a load).
 */
interface MarketPromoBannerViewModelDeps {
    fun isAllowed(): Boolean
}
