/*
 * Holds the four non-null strings of a token request whose client proof is a JWS assertion, each
 * mapped to a snake_case JSON key.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this class with TokenJwsRequestJsonAdapter, which lists the same four JSON names.
 */
@JsonClass(generateAdapter = true)
class TokenJwsRequest(

    /** Тип предоставления. */
    @Json(name = "grant_type")
    val grantType: String,

    /** ИД клиента. */
    @Json(name = "client_id")
    val clientId: String,

    /** Тип подтверждения клиента. */
    @Json(name = "client_assertion_type")
    val clientAssertionType: String,

    /** Подтверждение клиента (JWS). */
    @Json(name = "client_assertion")
    val  clientAssertion: String,
)
