/*
 * JSON body naming an instrument by ticker and class code, with the property classCode sent under
 * the key "classcode".
 */
package inv.feature.infoservice.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class InstrumentRequest(
    @Json(name = "ticker") val ticker: String,
    @Json(name = "classcode") val classCode: String
)
