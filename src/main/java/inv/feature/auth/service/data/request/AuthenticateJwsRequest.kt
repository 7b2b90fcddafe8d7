package inv.feature.auth.service.data.request

import pg.g_2
import pg.h_2

/**
 * Key names here must match the options list and toJson keys in AuthenticateJwsRequestJsonAdapter.
 */
@h_2(generateAdapter = true)
class AuthenticateJwsRequest(
    @g_2(name = "client_id") val id: String,
    @g_2(name = "client_assertion_type") val assertionType: String,
    @g_2(name = "client_assertion") val assertion: String,
)
