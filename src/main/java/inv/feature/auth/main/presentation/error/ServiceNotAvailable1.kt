/*
 * Singleton callback that performs no action and returns Unit when called.
 */
package inv.feature.auth.main.presentation.error

private object ServiceNotAvailable1 : () -> Unit {
    override fun invoke() = Unit
}
