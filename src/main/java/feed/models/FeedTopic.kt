package feed.models

data class FeedTopic(val id: Int, val name: String)
