/*
 * Calls the matcher's dismissAndRetry, then the action; a throw from the first skips the action.
 */
package inv.feature.auth.main.presentation.error

private class HandleVerifyStageError10(
    private val matcher: AuthExceptionMatcher,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        matcher.dismissAndRetry()
        action()
    }
}
