package inv.feature.feed.core.api.domain.model

/**
 * A news service the feed can be filtered by.
 */
enum class FeedSource {
    SIR,
    INTERFAX;

    companion object {
        val allSources: Array<FeedSource> = values()
    }
}
