package inv.feature.auth.service.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Структура DTO публичного ключа. */
@JsonClass(generateAdapter = true)
class PublicKey(

    /** Модуль публичного ключа. */
    @Json(name = "n")
    val modulus: String,

    /** Экспонента ключа. */
    @Json(name = "e")
    val exponent: String = "AQAB",
)
