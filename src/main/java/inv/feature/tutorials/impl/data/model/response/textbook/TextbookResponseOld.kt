package inv.feature.tutorials.impl.data.model.response.textbook

import app.error.ContentSource
import pg.g_2
import pg.h_2

@h_2(generateAdapter = true)
internal data class TextbookResponseOld (
    @g_2(name = "body")
    val body: TextbookBodyOld?,
    @g_2(name = "errorCode")
    override val errorCode: String?,
    @g_2(name = "errorMessage")
    val errorMessage: String?
) : ContentSource {
    /**
     * Maps errorMessage to the ContentSource message, the same way TextbookResponse does.
     */
    override val message: String?
        get() = errorMessage
}
