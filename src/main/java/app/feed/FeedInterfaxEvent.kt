/*
 * Holds one event's titles, optional content, sectors, ISIN strings and comment flag.
 */
package app.feed

import feed.models.FeedSector

data class FeedInterfaxEvent(
    val toolbarSubTitle: String,
    val title: String,
    val content: String?,
    val sectors: List<FeedSector>,
    val instrumentIsin: List<String>,
    val isComment: Boolean,
)
