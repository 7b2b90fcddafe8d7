package accountstate

/**
 * Subclasses must supply a key; no default exists.
 */
abstract class ListItem {
    abstract val key: String
}
