/*
 * An action whose invocation only calls the held matcher's dismissDialog, nothing else.
 */
package inv.feature.auth.main.presentation.error

internal class AuthExceptionMatcherHandleRegisterStageError1(
    val matcher: AuthExceptionMatcher,
) : () -> Unit {
    override fun invoke() {
        matcher.dismissDialog()
    }
}
