package inv.feature.auth.service.data.request

import inv.feature.auth.service.data.dto.ChannelDto
import pg.g_2
import pg.h_2

/** Структура DTO запроса регистрации в системе аутентификации. */
@h_2(generateAdapter = true)
class RegisterRequest(

    /** Канал. */
    @g_2(name = "channel")
    val channel: ChannelDto,

    /** Открытый ключ клиента. */
    @g_2(name = "public_key")
    val publicKey: PublicKey,

    /** Данные об устройстве клиента. */
    @g_2(name = "device_info")
    val device: DeviceInfo,
)
