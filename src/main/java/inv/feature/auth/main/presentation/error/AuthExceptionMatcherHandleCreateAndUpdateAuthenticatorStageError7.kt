/*
 * Invoking it does nothing but call the held callback, once per invocation.
 */
package inv.feature.auth.main.presentation.error

internal class AuthExceptionMatcherHandleCreateAndUpdateAuthenticatorStageError7(
    val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
