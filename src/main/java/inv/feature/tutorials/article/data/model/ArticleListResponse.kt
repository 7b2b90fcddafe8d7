/*
 * Wraps the article list reply: an optional error code and message plus an optional body, with the
 * error fields exposed through ContentSource.
 */
package inv.feature.tutorials.article.data.model

import app.error.ContentSource
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class ArticleListResponse(
    @Json(name = "errorCode")
    override val errorCode: String?,
    @Json(name = "errorMessage")
    val errorMessage: String?,
    @Json(name = "body")
    val body: ArticleListBody?,
) : ContentSource {

    /**
     * Returns errorMessage under the name the interface declares.
     */
    override val message: String?
        get() = errorMessage
}
