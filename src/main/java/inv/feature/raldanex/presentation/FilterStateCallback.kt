/*
 * A shared string callback that does nothing when invoked with any value.
 */
package inv.feature.raldanex.presentation

@Suppress("MemberVisibilityCanBePrivate")
internal object FilterStateCallback : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
