/*
 * Models a collection parsed from JSON: an optional title and description plus two nested
 * selections, popular and recent, which Moshi parses with the WelveLioSelectionResponse adapter.
 */
package inv.feature.infoservice.welvelio.impl.data.models.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
public data class WelveLioCollectionResponse(
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "popular")
    val popular: WelveLioSelectionResponse?,
    @Json(name = "recent")
    val recent: WelveLioSelectionResponse?
) {
    public companion object {
        /**
         * The sample has null texts and uses WelveLioSelectionResponse.FAKE for both selections;
         * it is private, so only code inside this class can reach it.
         */
        private val FAKE = WelveLioCollectionResponse(
            title = null,
            description = null,
            popular = WelveLioSelectionResponse.FAKE,
            recent = WelveLioSelectionResponse.FAKE
        )
    }
}
