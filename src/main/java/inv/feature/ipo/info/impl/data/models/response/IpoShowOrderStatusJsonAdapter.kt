/*
 * Converts IpoShowOrderStatus to and from a JSON object with Moshi, handing each value to an Int,
 * String or Boolean adapter taken from the supplied Moshi instance. fromJson reads the keys in any
 * order, matching them through a fixed options table and holding the values in nullable locals. It
 * builds the object only after the closing brace, so an explicit null and an absent key both fail
 * with a JsonDataException. toJson writes the keys in one fixed order and refuses a null value.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ktlint:standard:max-line-length")
class IpoShowOrderStatusJsonAdapter(moshi: Moshi) : JsonAdapter<IpoShowOrderStatus>() {
    /**
     * The positions in this list are the indices that selectName returns, so reordering it would
     * send values to the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of("code", "type", "name", "cancelAvailable")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "cancelAvailable")

    override fun fromJson(reader: JsonReader): IpoShowOrderStatus {
        var code: Int? = null
        var type: String? = null
        var name: String? = null
        var cancelAvailable: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key goes through the same branch again, and the later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once rather than leaving code unset, which keeps
                    // the missing-key check below limited to absent keys.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }

                1 -> {
                    type =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("type", "type", reader)
                }

                2 -> {
                    name =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                3 -> {
                    cancelAvailable =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "cancelAvailable",
                                "cancelAvailable",
                                reader,
                            )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the whole value, including a nested object or array, leaves the
                    // reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared; for example,
        // {"code":1,"type":"a","name":"b"} fails on cancelAvailable.
        return IpoShowOrderStatus(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            cancelAvailable =
                cancelAvailable
                    ?: throw Util.missingProperty(
                        "cancelAvailable",
                        "cancelAvailable",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IpoShowOrderStatus?,
    ) {
        // Only a nullSafe wrapper around this adapter can write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output order is code, type, name, cancelAvailable, whatever order the input had.
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("type")
        stringAdapter.toJson(
            writer,
            value.type,
        )
        writer.name("name")
        stringAdapter.toJson(
            writer,
            value.name,
        )
        writer.name("cancelAvailable")
        booleanAdapter.toJson(writer, value.cancelAvailable)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IpoShowOrderStatus)"
}
