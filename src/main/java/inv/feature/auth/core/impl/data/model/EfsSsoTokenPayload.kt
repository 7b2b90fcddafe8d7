package inv.feature.auth.core.impl.data.model

import pg.JsonClass
import pg.JsonName

/**
 * Both fields are required strings; null or absent values fail parsing.
 */
@JsonClass(generateAdapter = true)
data class EfsSsoTokenPayload(
	@JsonName(name = "process_id") val processId: String,
	@JsonName(name = "sso_token") val ssoToken: String,
)
