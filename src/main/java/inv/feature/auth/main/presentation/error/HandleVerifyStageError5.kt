/*
 * Picks one of two callbacks on each call, running ifTrue when the matcher's policy reports bank
 * card registration enabled and ifFalse otherwise.
 */
package inv.feature.auth.main.presentation.error

private class HandleVerifyStageError5(
    private val matcher: AuthExceptionMatcher,
    private val ifTrue: () -> Unit,
    private val ifFalse: () -> Unit
) : () -> Unit {
    override fun invoke() = if (matcher.policy.isBankCardRegistrationEnabled()) {
        ifTrue()
    } else {
        ifFalse()
    }
}
