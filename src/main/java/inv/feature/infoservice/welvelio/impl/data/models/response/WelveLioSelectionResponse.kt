/*
 * Models a titled selection of idea items as Moshi parses it, with both keys nullable. FAKE nests
 * one fake item, so the sample selection carries a complete sample idea.
 */
package inv.feature.infoservice.welvelio.impl.data.models.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WelveLioSelectionResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "ideas") val ideas: List<WelveLioSelectionItemResponse>?
) {

    companion object {
        @JvmField
        internal val FAKE = WelveLioSelectionResponse(
            title = "fakeTitle",
            ideas = listOf(WelveLioSelectionItemResponse.FAKE)
        )
    }
}
