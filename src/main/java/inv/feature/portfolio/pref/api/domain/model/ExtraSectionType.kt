package inv.feature.portfolio.pref.api.domain.model

/**
 * The extra sections of the portfolio screen that the user can show or hide, in the order the
 * settings list them: upcoming payments, stories and the guide.
 */
enum class ExtraSectionType {
    PAYMENTS,
    STORIES,
    GUIDE,
}
