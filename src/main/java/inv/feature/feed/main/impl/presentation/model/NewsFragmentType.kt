package inv.feature.feed.main.impl.presentation.model

/**
 * The screen the news tab opens: an article, or the main feed by default.
 */
enum class NewsFragmentType {
    DEFAULT,
    ARTICLE,
}
