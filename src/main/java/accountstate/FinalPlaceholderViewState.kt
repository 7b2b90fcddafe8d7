/*
 * List item holding only a description, with a constant key.
 */
package accountstate

data class FinalPlaceholderViewState(
    val desc: String,
) : ListItem() {
    override val key: String
        get() = ""
}
