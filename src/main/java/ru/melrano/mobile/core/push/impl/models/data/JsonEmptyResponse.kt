package ru.melrano.mobile.core.push.impl.models.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.melrano.mobile.core.push.impl.models.domain.EmptyResponse

/**
 * Реализация интерфейса [EmptyResponse] для чтения Json формата. Значение "ERROR" в поле [result]
 * означает неуспешный ответ.
 *
 *
 * Наличии необходимых данных можно узнать по полю [success]
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JsonEmptyResponse(
    @JsonProperty("result") private val result: String? = null,
    @JsonProperty("errorCode") override val errorCode: String? = null,
    @JsonProperty("errorDetail") override val errorDetail: String? = null
) : EmptyResponse {

    /**
     * Only the exact string "ERROR" marks failure; a missing result, null or any other text, even
     * "error", counts as success.
     */
    override val success: Boolean = result != "ERROR"
}
