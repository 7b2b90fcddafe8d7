package inv.feature.feed.core.api.domain.model

/**
 * A news service the feed can be filtered by.
 */
enum class FeedSource {
    INTERFAX,
    SIR;

    companion object {
        val allSources: Array<FeedSource> = values()
    }
}
