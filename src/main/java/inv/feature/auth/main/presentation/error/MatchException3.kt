/*
 * No-op callback held as a single shared object; invoking it returns Unit.
 */
package inv.feature.auth.main.presentation.error

private object MatchException3 : () -> Unit {
    override fun invoke() = Unit
}
