/*
 * Stores the articles and the article list in one named TimedCache, which it takes from the first
 * entry of the account API. Each article sits under a prefix plus its id, and the list sits under
 * one fixed key. Each read casts the cached value back to its nullable model type.
 */
package localsource

import account.AccountApi
import app.cache.TimedCache
import article.models.ArticleListModel
import article.models.ArticleModel

/**
 * Keeps the articles in the account's session cache.
 */
class ArticleLocalSourceImpl(accountApi: AccountApi) : ArticleLocalSource {

    /**
     * Built once per instance; every get and put below goes through this one cache.
     */
    private val cache: TimedCache<Any> = accountApi.getFirst().forKey(CACHE_NAME).build()

    /**
     * For id 42 the key is "TUTORIAL_ARTICLE_42". putArticle builds the key the same way, so a put
     * and a later get for one id meet.
     */
    override fun getArticle(id: Int): ArticleModel? =
        cache.getValue(ArticleModel::class.java, ARTICLE_KEY + id) as ArticleModel?

    override fun putArticle(id: Int, article: ArticleModel) {
        cache.put(ARTICLE_KEY + id, article)
    }

    override fun getArticleList(): ArticleListModel? =
        cache.getValue(ArticleListModel::class.java, LIST_KEY) as ArticleListModel?

    override fun putArticleList(list: ArticleListModel) {
        cache.put(LIST_KEY, list)
    }

    /**
     * An article key is ARTICLE_KEY followed by an Int, which can only be digits or a minus sign,
     * so it never equals LIST_KEY.
     */
    private companion object {
        const val CACHE_NAME = "TUTORIAL_ARTICLES_CACHE"
        const val ARTICLE_KEY = "TUTORIAL_ARTICLE_"
        const val LIST_KEY = "TUTORIAL_ARTICLE_LIST"
    }
}
