/*
 * Reads and writes IboOrderDetailsError as a flat JSON object of three strings. fromJson fills
 * locals as names arrive, in any order, and skips unknown ones. It builds the error only when all
 * three are present. toJson writes code, title and message in that order.
 */
package inv.feature.dcm.initial.info.api.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IboOrderDetailsErrorJsonAdapter(moshi: Moshi) : JsonAdapter<IboOrderDetailsError>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, and the when branches below rely on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "message")

    /**
     * All three fields share one String adapter, since they have the same type and no qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(IboOrderDetailsError)"

    override fun fromJson(reader: JsonReader): IboOrderDetailsError {
        var code: String? = null
        var title: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A null value throws unexpectedNull at once, so {"code":null} fails before title
                // or message are read.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
            }
        }
        reader.endObject()
        // The missing-field checks run in the order code, title, message, so {"title":"t"} reports
        // code as missing.
        return IboOrderDetailsError(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
        )
    }

    /**
     * toJson rejects a null value itself. Writing a nullable error needs the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: IboOrderDetailsError?) {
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
