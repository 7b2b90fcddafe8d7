package inv.feature.tutorials.article.data.model

import app.error.ContentSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property body data relates to article detail.
 */
@JsonClass(generateAdapter = true)
internal class ArticleResponse(
    @param:Json(name = "errorCode") override val errorCode: String?,
    @param:Json(name = "errorMessage") override val message: String?,
    @param:Json(name = "body") val body: ArticleBody?
) : ContentSource
