/*
 * Callback that asks the held matcher to dismissAndRetry whenever it is invoked.
 */
package inv.feature.auth.main.presentation.error

private class MatchExceptionAlert1(private val matcher: AuthExceptionMatcher) : () -> Unit {
    override fun invoke() = matcher.dismissAndRetry()
}
