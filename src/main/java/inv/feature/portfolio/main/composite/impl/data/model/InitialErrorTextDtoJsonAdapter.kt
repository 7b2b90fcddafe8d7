/*
 * Converts InitialErrorTextDto to and from a JSON object using Moshi's streaming JsonReader and
 * JsonWriter. fromJson walks the object's keys once, matching each against options by index and
 * passing its value to a String adapter. Unknown keys are skipped. Required fields are checked
 * only after endObject. toJson emits errorId, text and additionalText in that order.
 */
package inv.feature.portfolio.main.composite.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import util.ListHashHelper
import com.squareup.moshi.JsonWriter

class InitialErrorTextDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InitialErrorTextDto>() {
    /**
     * The index order here (0 errorId, 1 text, 2 additionalText) must match the branches of the
     * when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorId", "text", "additionalText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "additionalText")

    @Suppress("unused")
    override fun fromJson(reader: JsonReader): InitialErrorTextDto {
        var errorId: String? = null
        var text: String? = null
        var additionalText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for errorId or text fails at once with unexpectedNull. A key
                    // that is absent is caught only after endObject, through missingProperty.
                    errorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "errorId", "errorId", reader
                    )
                }
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                2 -> additionalText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InitialErrorTextDto(
            errorId = errorId ?: throw Util.missingProperty("errorId", "errorId", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            additionalText = additionalText
        )
    }

    @Suppress("unused")
    override fun toJson(writer: JsonWriter, value_: InitialErrorTextDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorId")
        stringAdapter.toJson(writer, value_.errorId)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("additionalText")
        nullableStringAdapter.toJson(writer, value_.additionalText)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(41, "GeneratedJsonAdapter(InitialErrorTextDto)")
    }
}
