package inv.feature.portfolio.pref.api.domain.model

/**
 * The asset sections of the portfolio's main screen: stocks, bonds, funds, currency. A stored
 * section order holds 1-based indexes into [all].
 */
enum class MainSectionType {
    STOCK,
    BOND,
    FUND,
    CURRENCY;

    companion object {
        val all: List<MainSectionType> = entries
    }
}
