/*
 * Reads and writes IpoTradeErrorBody as an object with a single required key error, delegating the
 * nested object to the Error adapter obtained from Moshi.
 */
package inv.feature.ipo.trade.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class IpoTradeErrorBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IpoTradeErrorBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "error"
    )
    /**
     * Built once at construction; every nested error object goes through it in both directions.
     */
    private val errorAdapter: JsonAdapter<IpoTradeErrorBody.Error> = moshi.adapter(
        IpoTradeErrorBody.Error::class.java,
        emptySet(),
        "error"
    )

    override fun fromJson(reader: JsonReader): IpoTradeErrorBody {
        var error: IpoTradeErrorBody.Error? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under error throws at once, since the body's error is non-null.
                    error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "error",
                        "error",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys in the error reply are skipped, name and value both.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without an error key throws missingProperty after the object is closed.
        return IpoTradeErrorBody(
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IpoTradeErrorBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    /**
     * Capacity 39 is the 21-character prefix, the 17-character class name and the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("IpoTradeErrorBody").append(')')
    }
}
