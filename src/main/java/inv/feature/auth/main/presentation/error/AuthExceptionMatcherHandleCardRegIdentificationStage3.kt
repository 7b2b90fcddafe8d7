/*
 * An action that calls dismissAndNavigateBack on the matcher and, only once that returns, the
 * callback.
 */
package inv.feature.auth.main.presentation.error

internal class AuthExceptionMatcherHandleCardRegIdentificationStage3(
    val matcher: AuthExceptionMatcher,
    val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        matcher.dismissAndNavigateBack()
        callback()
    }
}
