/*
 * Defines a file-private singleton that can be called as a function but does nothing.
 */
package inv.library.auth.api.domain.interactor

private object DropAction : () -> Unit {
    override fun invoke() = Unit
}
