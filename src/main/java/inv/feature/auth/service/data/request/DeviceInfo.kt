package inv.feature.auth.service.data.request

import pg.g_2
import pg.h_2

/**
 * All four fields are non-null strings with no default values.
 */
@h_2(generateAdapter = true)
class DeviceInfo(
    @g_2(name = "device_id") val id: String,
    @g_2(name = "device_name") val name: String,
    @g_2(name = "device_system_version") val systemVersion: String,
    @g_2(name = "device_system_name") val systemName: String,
)
