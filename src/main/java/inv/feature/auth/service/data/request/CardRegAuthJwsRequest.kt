package inv.feature.auth.service.data.request

import pg.g_2
import pg.h_2

/**
 * Same keys as AuthenticateJwsRequest, plus a leading grant_type.
 */
@h_2(generateAdapter = true)
class CardRegAuthJwsRequest(
    @g_2(name = "grant_type") val grantType: String,
    @g_2(name = "client_id") val id: String,
    @g_2(name = "client_assertion_type") val assertionType: String,
    @g_2(name = "client_assertion") val assertion: String,
)
