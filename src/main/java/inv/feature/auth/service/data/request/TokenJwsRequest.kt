package inv.feature.auth.service.data.request

import pg.g_2
import pg.h_2

/**
 * Structure of the token request DTO, whose four string fields are all required and written under
 * snake_case names.
 */
@h_2(generateAdapter = true)
class TokenJwsRequest(

    /** Тип предоставления. */
    @g_2(name = "grant_type")
    val grantType: String,

    /** ИД клиента. */
    @g_2(name = "client_id")
    val clientId: String,

    /** Тип подтверждения клиента. */
    @g_2(name = "client_assertion_type")
    val clientAssertionType: String,

    /** Подтверждение клиента (JWS). */
    @g_2(name = "client_assertion")
    val  clientAssertion: String,
)
