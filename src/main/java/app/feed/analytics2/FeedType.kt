/*
 * Describes which feed is shown as a closed set of cases, each answering four nullable attributes:
 * feed name, industry, comment type and source. Each case fills only the attributes that apply to
 * it and returns null for the rest. CommentFeed and ReviewFeed share the feed name "RubricFeed"
 * and differ only by comment type. ArticleFeed returns null for all four, so its id is carried by
 * the data class but never reported.
 */
package app.feed.analytics2

sealed class FeedType {
    abstract fun feedName(): String?
    abstract fun industryName(): String?
    abstract fun commentType(): String?
    abstract fun sourceName(): String?

    data class MainFeed(val isFiltered: Boolean) : FeedType() {
        // The filter flag only changes the reported name, so a filtered and an unfiltered main
        // feed can be told apart while the other attributes stay null.
        override fun feedName() = if (isFiltered) "FilterFeed" else "MainFeed"
        override fun industryName(): String? = null
        override fun commentType(): String? = null
        override fun sourceName(): String? = null
    }

    data class IndustryFeed(
        val name: String
    ) : FeedType() {
        override fun feedName() = "IndustryFeed"
        override fun industryName() = name
        override fun commentType(): String? = null
        override fun sourceName(): String? = null
    }

    object CommentFeed : FeedType() {
        override fun feedName() = "RubricFeed"
        override fun industryName(): String? = null
        override fun commentType() = "Comment"
        override fun sourceName(): String? = null
    }

    object ReviewFeed : FeedType() {
        override fun feedName() = "RubricFeed"
        override fun industryName(): String? = null
        override fun commentType() = "Review"
        override fun sourceName(): String? = null
    }

    data class SourceFeed(
        val source: String
    ) : FeedType() {
        override fun feedName() = "SourceFeed"
        override fun industryName(): String? = null
        override fun commentType(): String? = null
        override fun sourceName() = source
    }

    data class ArticleFeed(val id: Long) : FeedType() {
        override fun feedName(): String? = null
        override fun industryName(): String? = null
        override fun commentType(): String? = null
        override fun sourceName(): String? = null
    }
}
