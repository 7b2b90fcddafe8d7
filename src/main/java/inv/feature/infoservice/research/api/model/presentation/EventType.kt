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
    GovDebt;

    /** The type's code as the server sends it and takes it in a request: the name in lower case. */
    @JvmField
    val key: String = name.lowercase()

    companion object EventTypeParser {
        /** The type with the given code, any case; an unknown code is read as ALL_REVIEWS. */
        @JvmStatic
        fun parse(code: String): EventType =
            values().firstOrNull { it.key.equals(code, ignoreCase = true) } ?: ALL_REVIEWS
    }
}
