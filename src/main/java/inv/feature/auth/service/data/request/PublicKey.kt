package inv.feature.auth.service.data.request

import pg.g_2
import pg.h_2

/** Структура DTO публичного ключа. */
@h_2(generateAdapter = true)
class PublicKey(

    /** Модуль публичного ключа. */
    @g_2(name = "n")
    val modulus: String,

    /** Экспонента ключа. */
    @g_2(name = "e")
    val exponent: String = "AQAB",
)
