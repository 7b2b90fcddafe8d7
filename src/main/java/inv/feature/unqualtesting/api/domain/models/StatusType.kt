package inv.feature.unqualtesting.api.domain.models

/**
 * The outcome of a survey as the server names it in [code]; Survey.statusType falls back to
 * NOT_PASSED for any other code.
 */
enum class StatusType(val code: String) {
    PASSED("PASSED"),
    NOT_PASSED("NOT_PASSED"),
}
