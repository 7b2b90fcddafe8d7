package app.history

/** One page of a paged list: its items, read as the list itself, and whether more pages follow. */
data class PageResult<T>(
    val hasMore: Boolean,
    val items: List<T>,
) : List<T> by items
