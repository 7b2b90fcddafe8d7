/*
 * Retrofit interface with two suspending GET calls, one for the article list and one for a single
 * article. Each call takes the same five request headers from the caller.
 */
package article

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import inv.feature.tutorials.article.data.model.ArticleListResponse
import inv.feature.tutorials.article.data.model.ArticleResponse
import inv.network.annotation.IgnoreBodyUnwrapping

internal interface ArticleApi {

  @IgnoreBodyUnwrapping
  @GET("bro-content-api/cdl/articles")
  suspend fun getArticles(
    @Header("rqUid") rqUid: String,
    @Header("rqTm") rqTm: String,
    @Header("channel") channel: String,
    @Header("platformVersion") platformVersion: String,
    @Header("appVersion") appVersion: String,
  ): ArticleListResponse

  /**
   * The id argument fills the {id} segment of the path.
   */
  @IgnoreBodyUnwrapping
  @GET("bro-content-api/cdl/articles/{id}")
  suspend fun getArticle(
    @Header("rqUid") rqUid: String,
    @Header("rqTm") rqTm: String,
    @Header("channel") channel: String,
    @Header("platformVersion") platformVersion: String,
    @Header("appVersion") appVersion: String,
    @Path("id") id: Int
  ): ArticleResponse
}
