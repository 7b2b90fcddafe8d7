/*
 * An action that simply forwards each invocation to the wrapped callback.
 */
package inv.feature.auth.main.presentation.error

internal class AuthExceptionMatcherHandleAuthenticateStageError5(
    val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
