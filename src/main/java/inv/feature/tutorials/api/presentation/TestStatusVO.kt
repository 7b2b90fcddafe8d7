package inv.feature.tutorials.api.presentation

/**
 * Outcome of a passed test, as shown on the result screen.
 */
enum class TestStatusVO {
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
}
