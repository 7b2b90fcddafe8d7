/*
 * Wraps the supplied action; each invocation runs it once and returns.
 */
package inv.feature.auth.main.presentation.error

private class HandleVerifyStageError6(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
