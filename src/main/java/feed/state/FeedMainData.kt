/*
 * Main feed content: an optional header card, list items and filters.
 */
package feed.state

import feed.FeedFilter
import feed.ResearchCard

data class FeedMainData(
    val header: ResearchCard?,
    val data: List<Any>,
    val filters: List<FeedFilter>
)
