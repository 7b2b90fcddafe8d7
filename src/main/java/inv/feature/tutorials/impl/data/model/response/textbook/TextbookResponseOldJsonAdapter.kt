/*
 * Reads and writes TextbookResponseOld with Moshi, with the same structure as the TextbookResponse
 * adapter but decoding body as TextbookBodyOld. No field is required, so an empty object gives a
 * response with all three properties null. Keys outside options are skipped, and duplicates leave
 * the last value.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class TextbookResponseOldJsonAdapter(moshi: Moshi) : JsonAdapter<TextbookResponseOld>() {
    private val options: JsonReader.Options = JsonReader.Options.of("body", "errorCode", "errorMessage")

    /**
     * The body's structure is left to whatever adapter Moshi resolves for TextbookBodyOld.
     */
    private val nullableTextbookBodyOldAdapter: JsonAdapter<TextbookBodyOld?> = moshi.adapter(TextbookBodyOld::class.java, emptySet(), "body")

    /**
     * Serves both errorCode and errorMessage, each read and written as a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): TextbookResponseOld? {
        var body: TextbookBodyOld? = null
        var errorCode: String? = null
        var errorMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
when (reader.selectName(options)) {
-1 -> {
reader.skipName()
reader.skipValue()
}
0 -> body = nullableTextbookBodyOldAdapter.fromJson(reader)
1 -> errorCode = nullableStringAdapter.fromJson(reader)
2 -> errorMessage = nullableStringAdapter.fromJson(reader)
}
        }
        reader.endObject()
        return TextbookResponseOld(
            body = body,
            errorCode = errorCode,
            errorMessage = errorMessage
        )
    }

    /**
     * Passing null throws at once, so writing a null response needs nullSafe(). Otherwise body,
     * errorCode and errorMessage are written in that order.
     */
    override fun toJson(writer: JsonWriter, value_: TextbookResponseOld?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // c() begins the object, u() writes a property name, r() ends the object
        writer.beginObject()
        writer.name("body")
        nullableTextbookBodyOldAdapter.toJson(writer, value_.body)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is 21 for GeneratedJsonAdapter( plus 19 for TextbookResponseOld plus 1 for the
        // parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("TextbookResponseOld")
            append(')')
        }
    }
}
