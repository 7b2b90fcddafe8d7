package feed.models

import java.time.ZonedDateTime

data class MainEvent(
    val id: Long,
    val isComment: Boolean,
    val mark: String?,
    val title: String,
    val content: String?,
    val time: ZonedDateTime,
    val sectors: List<FeedSector>,
    val instrumentIsin: List<String>,
    val topics: List<FeedTopic>
)
