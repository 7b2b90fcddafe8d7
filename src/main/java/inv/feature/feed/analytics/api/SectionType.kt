package inv.feature.feed.analytics.api

/**
 * The feed sections that analytics events are reported for.
 * [value] is the name that analytics events carry.
 */
enum class SectionType(@JvmField val value: String) {
    LAST_REVIEW("LastReview"),
    NEWS_CAROUSEL("NewsCarousel"),
    PORTFOLIO_PUBLICATIONS("PortfolioPublications"),
    TOP_INSTRUMENTS("TopInstruments"),
    SIMILAR_PUBLICATION("SimilarPublication"),
    PUBLICATION_PREVIEW("PublicationPreview"),
    PUBLICATION_TITLE("PublicationTitle"),
    REACTIONS_TOOLBAR("ReactionsToolbar"),
    INSTRUMENT_CARD("InstrumentCard"),
    INSTRUMENT_SELECTION_COMMENT("InstrumentSelectionComment"),
    CHIPS("Chips"),
    BUTTON("Button"),
}
