package inv.feature.auth.main.presentation.error

/**
 * Callback with no arguments that just runs the action it was built with.
 */
private class HandleVerifyStageError11(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
