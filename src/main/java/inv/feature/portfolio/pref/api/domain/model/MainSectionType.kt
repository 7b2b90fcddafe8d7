package inv.feature.portfolio.pref.api.domain.model

/**
 * The asset sections of the portfolio screen, in their default order. A stored order holds each
 * section as its ordinal plus one, and analytics name them by ordinal, so the order stays.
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
