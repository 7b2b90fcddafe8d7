package inv.feature.tutorials.impl.domain.model.test

/**
 * Outcome of a checked test as the server names it; the result screen shows it as TestStatusVO.
 */
enum class TestStatus {
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
}
