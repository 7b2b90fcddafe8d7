package chat

/**
 * A stored visibility flag that can be dismissed: once dismissed, isVisible answers false until
 * the flag is stored again.
 */
interface DismissibleState {
    fun dismiss()

    fun isVisible(): Boolean
}
