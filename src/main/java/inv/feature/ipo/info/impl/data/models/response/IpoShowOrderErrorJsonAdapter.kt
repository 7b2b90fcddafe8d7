/*
 * Maps JSON objects to IpoShowOrderError and back. fromJson collects code, title and message in
 * any order, skips other keys, and builds the object only after endObject; it throws if any of the
 * three is null or absent. toJson writes the three keys back in that fixed order. All three fields
 * go through one String adapter.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The JSON reader/writer for [IpoShowOrderError].
 *
 * @property codeAdapter The adapter for the [IpoShowOrderError.code] property.
 */
class IpoShowOrderErrorJsonAdapter(moshi: Moshi) : JsonAdapter<IpoShowOrderError>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, matching the when branches below.
     */
    private val options = JsonReader.Options.of(
        "code",
        "title",
        "message",
    )

    /**
     * Despite its name, this adapter reads and writes title and message as well as code.
     */
    private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): IpoShowOrderError {
        var code: String? = null
        var title: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull immediately, before the rest of the
                // object is read.
                0 -> code = codeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)

                1 -> title = codeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> message = codeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in constructor order, so if both title and message are missing the error
        // names title.
        return IpoShowOrderError(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: IpoShowOrderError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("title")
        codeAdapter.toJson(writer, value_.title)
        writer.name("message")
        codeAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("IpoShowOrderError")
        append(')')
    }
}
