package localsource

import article.models.ArticleListModel
import article.models.ArticleModel

/**
 * Keeps loaded articles, each by its id, and the article list as one entry.
 */
interface ArticleLocalSource {
    fun getArticle(id: Int): ArticleModel?

    fun putArticle(id: Int, article: ArticleModel)

    fun getArticleList(): ArticleListModel?

    fun putArticleList(list: ArticleListModel)
}
