/*
 * Serves single article pages and the article list, reading them from ArticleApi and caching them
 * in ArticleLocalSource. Both methods run the same steps in order: check the articles feature
 * toggle, require an AVAILABLE connection, return the cached value if there is one, and otherwise
 * build request metadata, call the API, check the response, convert the body and store it in the
 * cache. The two methods keep separate cache entries: pages are keyed by page number, and the list
 * is held as a single entry.
 */
package inv.feature.tutorials.article.data

import android.accounts.NetworkErrorException
import android.os.Build
import app.version.AppVersion
import article.ArticleApi
import articlecache.ArticleLocalSource
import articleconverter.ArticleLocalDataSource
import article.models.ArticleListModel
import article.models.ArticleModel
import app.pages.source.PageBackend
import app.clicks.ResponseChecker
import app.features.FeatureToggles
import inv.feature.tutorials.article.data.converter.ArticleListBodyConverter
import inv.feature.tutorials.core.domain.model.ErrorType
import inv.feature.tutorials.core.domain.model.TutorialUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.apollo.ApolloParam

internal class ArticleRepositoryImpl(
    private val articleApi: ArticleApi,
    private val cache: ArticleLocalSource,
    private val connectionInteractor: ConnectionInteractor,
    private val availability: FeatureToggles,
    private val articleMapper: ArticleLocalDataSource,
    private val articleListConverter: ArticleListBodyConverter,
    private val appConfig: AppVersion,
) : PageBackend {

    override suspend fun fetchPage(page: Int): ArticleModel {
        // When articles are disabled, the call throws TutorialUnavailableException before it
        // touches the cache or the network.
        if (availability.isArticlesEnabled().not()) {
            throw TutorialUnavailableException(ErrorType.ARTICLE_UNAVAILABLE, null)
        }

        // Any status other than AVAILABLE throws NetworkErrorException. This check runs before the
        // cache lookup, so a cached page is not returned while offline.
        when (connectionInteractor.status) {
            ConnectionInteractor.InternetStatus.AVAILABLE -> Unit
            else -> throw NetworkErrorException()
        }
        // A non-null cached entry for this page number ends the call without a request.
        val cachedArticle = cache.getArticle(page)
        if (cachedArticle != null) {
            return cachedArticle
        }
        // The request metadata is a unique id and a timestamp from ApolloParam, the fixed platform
        // "Android", the SDK level as a string (for example "33") and the app version name.
        val rqUid = ApolloParam.rqUid()

        val rsTm = ApolloParam.rsTm()

        val platform = "Android"
        val osVersion = Build.VERSION.SDK_INT.toString()
        val appVersion = appConfig.name

        with(articleApi.getArticle(rqUid, rsTm, platform, osVersion, appVersion, page)) {
            // The response goes through ResponseChecker with ARTICLE_UNAVAILABLE before its body
            // is read.
            ResponseChecker.check(availability, this, ErrorType.ARTICLE_UNAVAILABLE)

            // A null body throws IllegalArgumentException, so nothing is cached for that page.
            val result = body?.let { articleMapper.convert(it) }
                ?: throw IllegalArgumentException("Required value was null.")

            // The result is cached under the same page number, so the next call for this page is
            // served from the cache.
            cache.putArticle(page, result)
            return result
        }
    }

    /**
     * Follows the same sequence as fetchPage for the whole list, reading and writing the one list
     * entry in the cache.
     */
    override suspend fun fetchAll(): ArticleListModel {
        if (availability.isArticlesEnabled().not()) {
            throw TutorialUnavailableException(ErrorType.ARTICLE_UNAVAILABLE, null)
        }

        when (connectionInteractor.status) {
            ConnectionInteractor.InternetStatus.AVAILABLE -> Unit
            else -> throw NetworkErrorException()
        }
        val cachedArticleList = cache.getArticleList()
        if (cachedArticleList != null) {
            return cachedArticleList
        }
        val rqUid = ApolloParam.rqUid()

        val rsTm = ApolloParam.rsTm()

        val platform = "Android"
        val osVersion = Build.VERSION.SDK_INT.toString()
        val appVersion = appConfig.name

        with(articleApi.getArticles(rqUid, rsTm, platform, osVersion, appVersion)) {
            ResponseChecker.check(availability, this, ErrorType.ARTICLE_UNAVAILABLE)

            val result = body?.let { articleListConverter.convert(it) }
                ?: throw IllegalArgumentException("Required value was null.")

            cache.putArticleList(result)

            return result
        }
    }
}
