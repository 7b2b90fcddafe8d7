package inv.feature.infoservice.research.api.model.presentation

/**
 * The market mood of a daily review, from critical to positive.
 */
enum class InvestMoodType {
    CRITICAL,
    BAD,
    NEUTRAL,
    CONDUCIVE,
    POSITIVE,
}
