/*
 * Models a status reply whose success flag, code and message all default to null, so any of them
 * may be absent.
 */
package inv.feature.briritia.impl.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StatusResponse(
  @Json(name = "success") val success: Boolean? = null,
  @Json(name = "code") val code: String? = null,
  @Json(name = "message") val message: String? = null,
)
