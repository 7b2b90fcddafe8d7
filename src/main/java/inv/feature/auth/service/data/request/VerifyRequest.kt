package inv.feature.auth.service.data.request

import inv.feature.auth.service.data.dto.AuthenticatorRequestDto
import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import inv.feature.auth.service.data.dto.ScopeDto
import pg.g_2
import pg.h_2

/** Структура DTO запроса верификации пользователя в системе аутентификации. */
@h_2(generateAdapter = true)
class VerifyRequest(

    /** Аутентификатор. */
    @g_2(name = "authenticator")
    val authenticator: AuthenticatorRequestDto,

    /** Идентификатор пользователя. */
    @g_2(name = "identifier")
    val identifier: IdentifierDto,

    /** Канал. */
    @g_2(name = "channel")
    val channel: ChannelDto,

    /** Параметры области верификации. */
    @g_2(name = "scope")
    val scope: ScopeDto?,
)
