package inv.feature.infoservice.welvelio.impl.data.models.response

import androidx.annotation.Keep
import json.JsonClass
import json.JsonName

/**
 * popular and recent share one selection type. Title and description may be absent, as the null
 * values in FAKE show.
 */
@JsonClass(generateAdapter = true)
@Keep
public data class WelveLioCollectionResponse(
    @JsonName("title")
    val title: String?,
    @JsonName("description")
    val description: String?,
    @JsonName("popular")
    val popular: WelveLioSelectionResponse?,
    @JsonName("recent")
    val recent: WelveLioSelectionResponse?
) {
    public companion object {
        /**
         * This FAKE is private, so only code inside this class can reach it.
         */
        private val FAKE = WelveLioCollectionResponse(
            title = null,
            description = null,
            popular = WelveLioSelectionResponse.FAKE,
            recent = WelveLioSelectionResponse.FAKE
        )
    }
}
