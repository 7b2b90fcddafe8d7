/*
 * An action whose invocation only calls the held matcher's dismissAndNavigateBack.
 */
package inv.feature.auth.main.presentation.error

internal class AuthExceptionMatcherHandleAuthCodeStageError1(
    val matcher: AuthExceptionMatcher,
) : () -> Unit {
    override fun invoke() {
        matcher.dismissAndNavigateBack()
    }
}
