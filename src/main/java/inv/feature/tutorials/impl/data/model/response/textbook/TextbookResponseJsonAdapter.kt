/*
 * Moshi adapter for TextbookResponse in which every field is optional. fromJson raises no
 * missing-property or null-property error of its own, so {} produces a response with body,
 * errorCode and errorMessage all null. Unknown keys are skipped, and for a repeated key the last
 * value wins.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class TextbookResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TextbookResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("body", "errorCode", "errorMessage")

    private val nullableTextbookBodyAdapter: JsonAdapter<TextbookBody?> = moshi.adapter(TextbookBody::class.java, emptySet(), "body")

    /**
     * This one adapter is shared by errorCode and errorMessage, which are both nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): TextbookResponse? {
        var body: TextbookBody? = null
        var errorCode: String? = null
        var errorMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
when (reader.selectName(options)) {
-1 -> {
reader.skipName()
reader.skipValue()
}
// The body is decoded by whichever adapter Moshi supplies for TextbookBody, and any exception it
// throws propagates out of fromJson.
0 -> body = nullableTextbookBodyAdapter.fromJson(reader)
1 -> errorCode = nullableStringAdapter.fromJson(reader)
2 -> errorMessage = nullableStringAdapter.fromJson(reader)
}
        }
        reader.endObject()
        return TextbookResponse(
            body = body,
            errorCode = errorCode,
            errorMessage = errorMessage
        )
    }

    /**
     * A null response is refused here, so callers use nullSafe() to write null. All three keys are
     * written, with null values passed to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: TextbookResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // c() begins the object, u() writes a property name, r() ends the object
        writer.beginObject()
        writer.name("body")
        nullableTextbookBodyAdapter.toJson(writer, value_.body)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is 21 for GeneratedJsonAdapter( plus 16 for TextbookResponse plus 1 for the
        // parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("TextbookResponse")
            append(')')
        }
    }
}
