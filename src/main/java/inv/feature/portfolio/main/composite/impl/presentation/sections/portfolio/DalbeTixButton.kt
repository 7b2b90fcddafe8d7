package inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio

/**
 * The groupings of the assets section. buttonTitle is the namespace of the server's group chip,
 * id the value saved as the item's selected group; both are the key of the grouping's list in the
 * portfolio data.
 */
enum class DalbeTixButton(val id: String, val buttonTitle: String) {
    TYPES("assetsByTypes", "assetsByTypes"),
    INDUSTRIES("assetsByIndustries", "assetsByIndustries"),
    ACCOUNTS("accounts", "accounts");

    companion object {
        /** The grouping shown when the item has none saved. */
        val DEFAULT = TYPES
    }
}
