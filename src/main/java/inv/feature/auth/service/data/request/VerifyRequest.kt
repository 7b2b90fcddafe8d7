package inv.feature.auth.service.data.request

import inv.feature.auth.service.data.dto.AuthenticatorRequestDto
import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import inv.feature.auth.service.data.dto.ScopeDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Структура DTO запроса верификации пользователя в системе аутентификации. */
@JsonClass(generateAdapter = true)
class VerifyRequest(

    /** Аутентификатор. */
    @Json(name = "authenticator")
    val authenticator: AuthenticatorRequestDto,

    /** Идентификатор пользователя. */
    @Json(name = "identifier")
    val identifier: IdentifierDto,

    /** Канал. */
    @Json(name = "channel")
    val channel: ChannelDto,

    /** Параметры области верификации. */
    @Json(name = "scope")
    val scope: ScopeDto?,
)
