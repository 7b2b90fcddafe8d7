/*
 * Pairs processId and ssoToken, read and written under the keys process_id and sso_token; both are
 * required.
 */
package inv.feature.auth.core.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class EfsSsoTokenPayload(
	@Json(name = "process_id") val processId: String,
	@Json(name = "sso_token") val ssoToken: String,
)
