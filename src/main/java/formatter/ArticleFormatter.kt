package formatter

/**
 * Analytics of the tutorial article screens: the article list and one article.
 */
interface ArticleFormatter {
    fun trackScreenOpened(from: String?)

    fun trackArticleOpened(articleId: Int, from: String?)
}
