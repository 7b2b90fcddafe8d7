package inv.feature.feed.main.api.presentation.model

/**
 * Which kind of entries a feed shows: any, research comments or research dailies.
 */
enum class SourceType {
    ANY,
    COMMENTS,
    DAILY,
}
