/*
 * Describes the device by id, name, system name and system version, all required strings under
 * JSON keys prefixed with device_.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceInfo(
    @Json(name = "device_id") val id: String,
    @Json(name = "device_name") val name: String,
    @Json(name = "device_system_version") val systemVersion: String,
    @Json(name = "device_system_name") val systemName: String,
)
