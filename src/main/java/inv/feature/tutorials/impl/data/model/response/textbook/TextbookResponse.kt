package inv.feature.tutorials.impl.data.model.response.textbook

import app.error.ContentSource
import pg.g_2
import pg.h_2

@h_2(generateAdapter = true)
internal data class TextbookResponse (
    @g_2(name = "body")
    val body: TextbookBody?,
    @g_2(name = "errorCode")
    override val errorCode: String?,
    @g_2(name = "errorMessage")
    val errorMessage: String?
) : ContentSource {
    /**
     * Exposes errorMessage as the ContentSource message; it is null when the response carries
     * none.
     */
    override val message: String?
        get() = errorMessage
}
