package formatter

import inv.library.analytics.api.domain.logEventPairs
import tracking.AnalyticsTracker

/**
 * Logs the article screens' events to the analytics tracker, with the place the screen was opened
 * from.
 */
class ArticleFormatterImpl(private val analytics: AnalyticsTracker) : ArticleFormatter {

    override fun trackScreenOpened(from: String?) {
        analytics.logEventPairs("Articles Show", "From" to from.orEmpty())
    }

    override fun trackArticleOpened(articleId: Int, from: String?) {
        analytics.logEventPairs("Article Show", "ArticleId" to articleId.toString(), "From" to from.orEmpty())
    }
}
