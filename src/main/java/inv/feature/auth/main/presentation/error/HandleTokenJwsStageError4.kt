/*
 * Callback with no arguments that hands each invocation to the matcher's dismissAndRetry.
 */
package inv.feature.auth.main.presentation.error

private class HandleTokenJwsStageError4(private val matcher: AuthExceptionMatcher) : () -> Unit {
    override fun invoke() = matcher.dismissAndRetry()
}
