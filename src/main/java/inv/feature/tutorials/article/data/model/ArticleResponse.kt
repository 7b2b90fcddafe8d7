package inv.feature.tutorials.article.data.model

import app.error.ContentSource
import pg.g_2
import pg.h_2

/**
 * @property body data relates to article detail.
 */
@h_2(generateAdapter = true)
internal class ArticleResponse(
    @param:g_2(name = "errorCode") override val errorCode: String?,
    @param:g_2(name = "errorMessage") override val message: String?,
    @param:g_2(name = "body") val body: ArticleBody?
) : ContentSource
