/*
 * An action whose only effect is to call the callback it was built with.
 */
package inv.feature.auth.main.presentation.error

internal class AuthExceptionMatcherHandleCardAuthenticateStageError3(
    val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
