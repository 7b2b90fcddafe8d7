/*
 * Wraps the required notices object of an instrument content config, for a generated Moshi
 * adapter.
 */
package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
internal data class InstrumentContentConfigDto(
    @Json(name = "notices")
    val notices: NoticesDto
)
