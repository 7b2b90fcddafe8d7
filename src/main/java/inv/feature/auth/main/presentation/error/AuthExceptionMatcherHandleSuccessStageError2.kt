/*
 * Runs the matcher's dismissAndRetry, then the callback; if the first throws, the callback is
 * skipped.
 */
package inv.feature.auth.main.presentation.error

internal class AuthExceptionMatcherHandleSuccessStageError2(
    val matcher: AuthExceptionMatcher,
    val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        matcher.dismissAndRetry()
        callback()
    }
}
