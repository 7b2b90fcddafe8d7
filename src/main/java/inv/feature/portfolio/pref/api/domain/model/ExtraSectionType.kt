package inv.feature.portfolio.pref.api.domain.model

/**
 * The extra sections of the portfolio screen that the user can show or hide. The order is the one
 * the settings' check listener reads by ordinal: the guide (education), upcoming payments, stories.
 */
enum class ExtraSectionType {
    GUIDE,
    PAYMENTS,
    STORIES,
}
