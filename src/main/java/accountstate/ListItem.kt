package accountstate

/**
 * Subclasses must supply a key; no default exists.
 */
sealed class ListItem {
    abstract val key: String
}
