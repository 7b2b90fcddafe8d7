/*
 * Converts the error object carrying a title and a message between JSON and
 * IpoTradeErrorBody.Error using Moshi's streaming reader and writer. fromJson gathers each known
 * key into a local, skips unknown keys, and builds the object only after the closing brace is
 * read. toJson writes both fields in a fixed order, and both fields are required and non-null in
 * either direction.
 */
package inv.feature.ipo.trade.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class IpoTradeErrorBody_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<IpoTradeErrorBody.Error>() {
    /**
     * selectName returns the position in this list, so index 0 must stay "title" and index 1
     * "message" to match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message")

    /**
     * One String adapter serves both fields because neither carries a qualifier annotation.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")

    override fun toJson(writer: JsonWriter, value_: IpoTradeErrorBody.Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): IpoTradeErrorBody.Error {
        var title: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while an absent key falls through to the
                // missing-property check below; a repeated key overwrites the earlier value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IpoTradeErrorBody.Error(
			title = title ?: throw Util.missingProperty("title", "title", reader),
			message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("IpoTradeErrorBody.Error").append(')')
    }
}
