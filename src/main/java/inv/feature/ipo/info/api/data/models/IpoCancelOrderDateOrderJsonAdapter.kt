/*
 * Reads and writes IpoCancelOrderDateOrder as a one-key JSON object {"cancel": string}, delegating
 * the string to a Moshi-supplied adapter. fromJson scans every key, keeps only cancel, and
 * requires it to be present and non-null before constructing the result. toJson emits the same
 * single key back.
 */
package inv.feature.ipo.info.api.data.models

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IpoCancelOrderDateOrderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IpoCancelOrderDateOrder>() {
    /**
     * Index 0 of this options list is the only branch in fromJson besides -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cancel")

    private val cancelAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cancel"
    )

    override fun fromJson(reader: JsonReader): IpoCancelOrderDateOrder {
        var cancel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cancel = cancelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cancel", "cancel", reader)
                -1 -> {
                    // Any other key, such as a sibling date field, is discarded with its value so
                    // the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object like {} reaches this point with cancel still null and fails as a missing
        // property; {"cancel":null} already failed above.
        return IpoCancelOrderDateOrder(
            cancel = cancel ?: throw Util.missingProperty("cancel", "cancel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IpoCancelOrderDateOrder?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cancel")
        cancelAdapter.toJson(writer, value.cancel)
        writer.endObject()
    }

    /**
     * The 45 equals the length of "GeneratedJsonAdapter(IpoCancelOrderDateOrder)".
     */
    override fun toString(): String = ListHashHelper.buildString(45, "GeneratedJsonAdapter(IpoCancelOrderDateOrder)")
}
