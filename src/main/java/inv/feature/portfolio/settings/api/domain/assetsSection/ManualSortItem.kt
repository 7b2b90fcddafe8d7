package inv.feature.portfolio.settings.api.domain.assetsSection

/**
 * The asset type groups that the user orders by hand; the draggable cells take their titles by this
 * order.
 */
enum class ManualSortItem {
    SHARE,
    BOND,
    FUND,
    DEPOSITORY_RECEIPT,
    NOTA,
    OTHER,
    CURRENCY,
}
