package errorparser

import com.fasterxml.jackson.databind.ObjectMapper
import inv.library.coordinator.impl.data.model.CoordinatorErrorData
import okhttp3.ResponseBody

/**
 * Parses the error body with the graph's ObjectMapper; malformed JSON throws a JacksonException.
 */
internal class ErrorParserImpl(private val objectMapper: ObjectMapper) : ErrorParser {

    override fun parse(body: ResponseBody?): CoordinatorErrorData =
        body?.use { objectMapper.readValue(it.charStream(), CoordinatorErrorData::class.java) }
            ?: CoordinatorErrorData(null)
}
