/*
 * Moshi model wrapping the instrument list of a dynamic-data response; the list field is required
 * and cannot be null.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class GetSelectionDynamicDataResponse(
    @Json(name = "instruments")
    val instruments: List<InstrumentDynamicDataResponse>
)
