package inv.feature.infoservice.research.api.model.presentation

/**
 * The market mood of a daily review, from critical to positive.
 */
enum class InvestMoodType {
    CRITICAL,
    BAD,
    NEUTRAL,
    CONDUCIVE,
    POSITIVE;

    /** The mood's number in the daily review's investMood, from 1 (critical) to 5 (positive). */
    val code: Int
        get() = ordinal + 1
}
