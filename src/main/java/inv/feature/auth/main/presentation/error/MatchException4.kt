/*
 * Singleton callback with an empty body, so calling it changes nothing.
 */
package inv.feature.auth.main.presentation.error

private object MatchException4 : () -> Unit {
    override fun invoke() = Unit
}
