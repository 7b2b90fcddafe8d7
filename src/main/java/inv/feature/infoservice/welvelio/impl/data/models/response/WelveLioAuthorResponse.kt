package inv.feature.infoservice.welvelio.impl.data.models.response

import androidx.annotation.Keep
import json.JsonClass
import json.JsonName

/**
 * Every field is nullable, so a missing or null JSON key parses as null instead of failing.
 */
@JsonClass(generateAdapter = true)
@Keep
public data class WelveLioAuthorResponse(
    @JsonName("id")
    val id: String?,
    @JsonName("title")
    val title: String?,
    @JsonName("name")
    val name: String?
) {
    public companion object {
        @JvmField
        val FAKE: WelveLioAuthorResponse = WelveLioAuthorResponse(
            id = "fakeId",
            title = "fakeTitle",
            name = "fakeName"
        )
    }
}
