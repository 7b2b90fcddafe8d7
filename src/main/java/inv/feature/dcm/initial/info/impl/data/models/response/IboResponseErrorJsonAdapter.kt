/*
 * Reads and writes IboResponseError as a JSON object whose code, title and message are all
 * required strings. One string adapter serves all three fields. fromJson rejects an explicit null
 * as soon as it is read, but a missing key only after the object ends. toJson writes the keys in
 * code, title, message order.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IboResponseErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<IboResponseError>() {
    /**
     * Option indexes 0, 1 and 2 map to code, title and message in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "message")
    /**
     * Shared by all three properties because they have the same type, even though it is requested
     * under the code name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code"
        )

    override fun toString(): String = "GeneratedJsonAdapter(" + "IboResponseError" + ")"
    override fun fromJson(reader: JsonReader): IboResponseError {
        var code: String? = null
        var title: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Extra keys are ignored, so added fields in the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // An empty string passes this check; only JSON null fails.
                    if (code == null) {
                        throw Util.unexpectedNull(
                            "code",
                            "code",
                            reader
                        )
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    }
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull(
                            "message",
                            "message",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in code, title, message order, so if both code and message are
        // absent, the thrown error names code.
        return IboResponseError(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IboResponseError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
