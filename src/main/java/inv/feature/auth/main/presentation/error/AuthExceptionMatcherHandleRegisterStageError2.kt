/*
 * Calling this action calls dismissAndNavigateBack on its matcher and does nothing more.
 */
package inv.feature.auth.main.presentation.error

internal class AuthExceptionMatcherHandleRegisterStageError2(
    val matcher: AuthExceptionMatcher,
) : () -> Unit {
    override fun invoke() {
        matcher.dismissAndNavigateBack()
    }
}
