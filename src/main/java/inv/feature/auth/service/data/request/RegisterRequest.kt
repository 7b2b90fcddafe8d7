package inv.feature.auth.service.data.request

import inv.feature.auth.service.data.dto.ChannelDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Структура DTO запроса регистрации в системе аутентификации. */
@JsonClass(generateAdapter = true)
class RegisterRequest(

    /** Канал. */
    @Json(name = "channel")
    val channel: ChannelDto,

    /** Открытый ключ клиента. */
    @Json(name = "public_key")
    val publicKey: PublicKey,

    /** Данные об устройстве клиента. */
    @Json(name = "device_info")
    val device: DeviceInfo,
)
