/*
 * Models one selection item as Moshi parses it from JSON, with a generated adapter mapping each
 * @Json key to a property. Every property is nullable with no default, so an absent or null key
 * yields null instead of a parse failure. The companion FAKE builds a sample item from the FAKE
 * instances of the nested instrument, parameter and author responses.
 */
package inv.feature.infoservice.welvelio.impl.data.models.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WelveLioSelectionItemResponse(
    @Json(name = "id")
    val id: String?,

    @Json(name = "source")
    val source: String?,

    @Json(name = "type")
    val type: String?,

    @Json(name = "publishedAt")
    val publishedAt: String?,

    @Json(name = "updatedAt")
    val updatedAt: String?,

    @Json(name = "instrument")
    val instrument: WelveLioInstrumentResponse?,

    @Json(name = "parameters")
    val parameters: List<WelveLioParameterResponse>?,

    @Json(name = "drivers")
    val drivers: List<String>?,

    @Json(name = "author")
    val author: WelveLioAuthorResponse?,

    @Json(name = "hasClientSubscription") val hasClientSubscription: Boolean?,

    @Json(name = "reactions") val reactions: List<WelveLioReactionResponse>?
) {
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
