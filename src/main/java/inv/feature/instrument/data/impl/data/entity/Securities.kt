/*
 * Wraps a required list of Security entries under the JSON key "securities".
 */
package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Keep
@JsonClass(generateAdapter = true)
internal data class Securities(
    @Json(name = "securities")
    val securities: List<Security>
)
