/*
 * Maps a JSON history reply onto HistoryResponse through Jackson annotations. The top level
 * carries result, error code, error detail and a nested data object, and the data object carries
 * the needYetAnotherRequest flag and a list of JsonPushEntity. Unknown keys are ignored at both
 * levels.
 */
package ru.melrano.mobile.core.push.impl.models.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.melrano.mobile.core.push.impl.models.domain.HistoryResponse

/**
 * Реализация интерфейса [HistoryResponse] для чтения Json формата.
 *
 *
 * Чтобы проверить наличие всех данных можно использовать поле [success]
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JsonHistoryResponse(
    @JsonProperty("result") private val result: String? = null,
    @JsonProperty("errorCode") override val errorCode: String? = null,
    @JsonProperty("errorDetail") override val errorDetail: String? = null,
    @JsonProperty("data") override val data: JsonHistoryResponseData? = null
) : HistoryResponse {

    /**
     * Set once at construction. Only the exact string "ERROR" means failure, so a missing result
     * (null) or a value such as "error" still gives true.
     */
    override val success: Boolean = result != "ERROR"

    /**
     * Every field here except needYetAnotherRequest defaults to null, so an absent messageList
     * stays null rather than becoming an empty list.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class JsonHistoryResponseData(
        @JsonProperty("needYetAnotherRequest") override val needYetAnotherRequest: Boolean,
        @JsonProperty("messageList") override val messageList: List<JsonPushEntity>? = null
    ) : HistoryResponse.Data
}
