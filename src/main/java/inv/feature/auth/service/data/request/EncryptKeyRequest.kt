package inv.feature.auth.service.data.request

import inv.feature.auth.service.data.dto.ChannelDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Структура DTO запроса криптографического ключа. */
@JsonClass(generateAdapter = true)
class EncryptKeyRequest(

    /** ИД клиента. */
    @Json(name = "client_id")
    val clientId: String,

    /** Канал. */
    @Json(name = "channel")
    val channel: ChannelDto,
)
