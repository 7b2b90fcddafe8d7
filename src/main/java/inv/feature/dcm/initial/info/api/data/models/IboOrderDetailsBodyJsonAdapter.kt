/*
 * Unwraps and wraps the {"bond": {...}} envelope. fromJson reads the one known name and passes its
 * value to the IboOrderDetails adapter, and toJson writes it back the same way. Other names are
 * skipped, and a missing or null bond throws.
 */
package inv.feature.dcm.initial.info.api.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IboOrderDetailsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<IboOrderDetailsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bond")

    /**
     * Taken from the Moshi instance, so reading IboOrderDetails, including its BigDecimal fields,
     * depends on the adapters registered there.
     */
    private val bondAdapter: JsonAdapter<IboOrderDetails> =
        moshi.adapter(IboOrderDetails::class.java, emptySet(), "bond")

    override fun toString(): String = "GeneratedJsonAdapter(IboOrderDetailsBody)"

    override fun fromJson(reader: JsonReader): IboOrderDetailsBody {
        var bond: IboOrderDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> bond = bondAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bond", "bond", reader)
            }
        }
        reader.endObject()
        // An input such as {}, or one holding only unknown names, leaves bond null, so
        // missingProperty throws here.
        return IboOrderDetailsBody(
            bond = bond ?: throw Util.missingProperty("bond", "bond", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: IboOrderDetailsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bond")
        bondAdapter.toJson(writer, value_.bond)
        writer.endObject()
    }
}
