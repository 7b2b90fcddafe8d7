package page

/**
 * An item of a merged page, ordered by its index.
 */
interface IndexedItem<T> {
    val index: T
}
