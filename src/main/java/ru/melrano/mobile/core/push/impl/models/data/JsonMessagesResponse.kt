/*
 * Maps a JSON messages reply onto MessagesResponse through Jackson annotations. The top level
 * carries result, error code, error detail and a nested data object, and the data object carries a
 * continuation flag, a next sync token, read message ids and a list of JsonPushEntity. Unknown
 * keys are ignored at both levels.
 */
package ru.melrano.mobile.core.push.impl.models.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.melrano.mobile.core.push.impl.models.domain.MessagesResponse

/**
 * Реализация интерфейса [MessagesResponse] для чтения Json формата.
 *
 *
 * Чтобы проверить наличие всех данных можно использовать поле [success]
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JsonMessagesResponse(
    @JsonProperty("result") private val result: String? = null,
    @JsonProperty("errorCode") override val errorCode: String? = null,
    @JsonProperty("errorDetail") override val errorDetail: String? = null,
    @JsonProperty("data") override val data: JsonMessagesResponseData? = null
) : MessagesResponse {

    /**
     * Set once at construction by comparing with "ERROR" exactly. A null or absent result gives
     * true, and so does "Error", because the comparison is case-sensitive.
     */
    override val success: Boolean = result != "ERROR"

    /**
     * Apart from needYetAnotherRequest, each field defaults to null when its key is absent, so
     * callers must handle null lists and a null token.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class JsonMessagesResponseData(
        @JsonProperty("needYetAnotherRequest") override val needYetAnotherRequest: Boolean,
        @JsonProperty("nextSyncToken") override val nextSyncToken: String? = null,
        @JsonProperty("readMessageIds") override val readMessageIds: List<String>? = null,
        @JsonProperty("messageList") override val messageList: List<JsonPushEntity>? = null
    ) : MessagesResponse.Data
}
