package inv.feature.briritia.impl.data.model

import pg.g_2
import pg.h_2

/**
 * Every field defaults to null, so any subset of keys may be absent.
 */
@h_2(generateAdapter = true)
internal data class StatusResponse(
  @g_2(name = "success") val success: Boolean? = null,
  @g_2(name = "code") val code: String? = null,
  @g_2(name = "message") val message: String? = null,
)
