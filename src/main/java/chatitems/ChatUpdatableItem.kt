package chatitems

/**
 * A chat row that a newer row with the same [key] replaces instead of joining it.
 */
interface ChatUpdatableItem {
    val key: Any
}
