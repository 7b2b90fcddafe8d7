package inv.feature.auth.service.data.request

import inv.feature.auth.service.data.dto.ChannelDto
import pg.g_2
import pg.h_2

/** Структура DTO запроса криптографического ключа. */
@h_2(generateAdapter = true)
class EncryptKeyRequest(

    /** ИД клиента. */
    @g_2(name = "client_id")
    val clientId: String,

    /** Канал. */
    @g_2(name = "channel")
    val channel: ChannelDto,
)
