package newsfeed

/**
 * Analytics of the instrument news feed: the feed and each tenth news item shown once per
 * instrument, clicks on articles, sources and rubrics, and errors.
 */
interface NewsAnalytics {
    fun setIsin(isin: String)
    fun trackFeedShow()
    fun track10NewsShow()
    fun track20NewsShow()
    fun track30NewsShow()
    fun track40NewsShow()
    fun track50NewsShow()
    fun trackSourceClick(source: String)
    fun trackRubricClick(rubric: String)
    fun trackArticleClick(
        articleSource: String,
        articleRubric: String,
        reviewSelect: String?,
        publicationId: String?,
        selectionId: String?
    )
    fun trackError(error: String)
    fun reset()
}
