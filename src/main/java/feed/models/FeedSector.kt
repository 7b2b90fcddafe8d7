package feed.models

data class FeedSector(val id: Int, val name: String)
