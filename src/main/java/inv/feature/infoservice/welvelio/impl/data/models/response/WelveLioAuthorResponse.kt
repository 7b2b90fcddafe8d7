/*
 * Models an author entry parsed from JSON by Moshi: three nullable strings (id, title, name), plus
 * one fixed sample instance with placeholder values in the companion object.
 */
package inv.feature.infoservice.welvelio.impl.data.models.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every field is nullable and has no default, so the generated adapter gives null for any missing
 * or null key instead of failing.
 */
@JsonClass(generateAdapter = true)
@Keep
public data class WelveLioAuthorResponse(
    @Json(name = "id")
    val id: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "name")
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
