/*
 * Holds one analyst entry from JSON, mapping the key primary onto isPrimary; every field is
 * nullable.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Keep
@JsonClass(generateAdapter = false)
data class SolleVelAnalystResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "primary") val isPrimary: Boolean?
) {
    companion object
}
