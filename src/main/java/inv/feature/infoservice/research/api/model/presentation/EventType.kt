package inv.feature.infoservice.research.api.model.presentation

/**
 * The kind of a research publication.
 */
enum class EventType {
    ALL_REVIEWS,
    ANALYTICS_REVIEWS,
    RATING_REVIEWS,
    RETAIL_DAILY,
    RETAIL_DAILY_PM,
    RETAIL_DAILY_FINAL,
    FLASH_COMMENTS_EXTENDED,
    SELECTION_COMMENT,
    DIVIDENDS_COMMENT,
    INDICATORS_COMMENT,
    RESEARCH_COMMENT_SIR_LIST,
    GovDebt,
}
