package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Модель ответа с детальной информацией по маржинальной торговле
 *
 * @param success: признак успешности ответа
 * @param connectResponse: контейнер с информацией о подключении к услуге (соглашения)
 * @param schedulerResponse: контейнер с детальной информацией по маржинальной торговле
 * @param error: ошибка
 */
@JsonClass(generateAdapter = true)
data class ObbeBexDetailResponse(

    @Json(name = "success") val success: Boolean,

    @Json(name = "connectResponse") val connectResponse: ObbeBexAgreementsBodyResponse?,

    @Json(name = "schedulerResponse") val schedulerResponse: ObbeBexDetailBodyResponse?,

    @Json(name = "error") val error: ObbeBexDetailErrorResponse?,
)
