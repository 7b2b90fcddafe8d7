package inv.feature.feed.main.impl.presentation.model

/**
 * One chip of the feed filter screen: a source or a sector, with its id, label and state.
 */
data class FilterItem(
    val id: Int,
    val text: CharSequence,
    val selected: Boolean,
    val enabled: Boolean,
)
