package app.feed

import java.time.ZonedDateTime

/**
 * Index of a feed item: pinned items sort above the others, then by publishing time.
 */
data class FeedItem(
    val publishedAt: ZonedDateTime?,
    val pinned: Boolean,
) : Comparable<FeedItem> {
    override fun compareTo(other: FeedItem): Int =
        compareValuesBy(this, other, FeedItem::pinned, FeedItem::publishedAt)
}
