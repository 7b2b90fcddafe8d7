/*
 * Each call of this callback forwards to dismissDialog on the matcher.
 */
package inv.feature.auth.main.presentation.error

private class HandleTokenStageError2(private val matcher: AuthExceptionMatcher) : () -> Unit {
    override fun invoke() = matcher.dismissDialog()
}
