/*
 * Holds one labelled entry whose label and desc must be present, while mltplcFctr and cmltvs fall
 * back to null when absent.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MeetingDetailsRs(
  @Json(name = "label") val label: String,
  @Json(name = "desc") val desc: String,
  @Json(name = "mltplcFctr") val mltplcFctr: Int? = null,
  @Json(name = "cmltvs") val cmltvs: List<CmltvsRs>? = null,
)
