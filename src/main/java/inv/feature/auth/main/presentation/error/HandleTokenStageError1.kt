/*
 * Callback whose invoke simply asks the held matcher to dismiss its dialog.
 */
package inv.feature.auth.main.presentation.error

private class HandleTokenStageError1(private val matcher: AuthExceptionMatcher) : () -> Unit {
    override fun invoke() = matcher.dismissDialog()
}
