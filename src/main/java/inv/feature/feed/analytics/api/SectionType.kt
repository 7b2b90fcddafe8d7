package inv.feature.feed.analytics.api

/**
 * The feed sections that analytics events are reported for.
 */
enum class SectionType {
    LAST_REVIEW,
    NEWS_CAROUSEL,
    PORTFOLIO_PUBLICATIONS,
    TOP_INSTRUMENTS,
    SIMILAR_PUBLICATION,
    PUBLICATION_PREVIEW,
    PUBLICATION_TITLE,
    REACTIONS_TOOLBAR,
    INSTRUMENT_CARD,
    INSTRUMENT_SELECTION_COMMENT,
    CHIPS,
    BUTTON,
}
