package app.welvelio.state

/**
 * Adapter row for one category; showMore is a separate flag, not computed from items.
 */
data class WelveLioCategoryViewState(
    val type: WelveLioCategory,
    val title: String,
    val items: List<WelveLioItemViewState>,
    val showMore: Boolean,
) : AdapterItem
