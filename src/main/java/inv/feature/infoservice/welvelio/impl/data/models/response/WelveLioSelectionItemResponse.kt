package inv.feature.infoservice.welvelio.impl.data.models.response

import androidx.annotation.Keep
import pg.g_2
import pg.h_2

@Keep
@h_2(generateAdapter = true)
data class WelveLioSelectionItemResponse(
    @g_2(name = "id")
    val id: String?,

    @g_2(name = "source")
    val source: String?,

    @g_2(name = "type")
    val type: String?,

    @g_2(name = "publishedAt")
    val publishedAt: String?,

    @g_2(name = "updatedAt")
    val updatedAt: String?,

    @g_2(name = "instrument")
    val instrument: WelveLioInstrumentResponse?,

    @g_2(name = "parameters")
    val parameters: List<WelveLioParameterResponse>?,

    @g_2(name = "drivers")
    val drivers: List<String>?,

    @g_2(name = "author")
    val author: WelveLioAuthorResponse?,

    @g_2(name = "hasClientSubscription") val hasClientSubscription: Boolean?,

    @g_2(name = "reactions") val reactions: List<WelveLioReactionResponse>?
) {
    /**
     * FAKE is built from the nested types' own FAKE samples, and leaves updatedAt, drivers,
     * hasClientSubscription and reactions null.
     */
    companion object {
        @JvmField
        internal val FAKE = WelveLioSelectionItemResponse(
            id = "fakeId",
            source = "SIR",
            type = "BUY",
            publishedAt ="2023-08-10",
            updatedAt = null,
            instrument = WelveLioInstrumentResponse.FAKE,
            parameters = listOf(WelveLioParameterResponse.FAKE),
            drivers = null,
            author = WelveLioAuthorResponse.FAKE,
            hasClientSubscription = null,
            reactions = null
        )
    }
}
