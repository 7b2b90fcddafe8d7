/*
 * Reads and writes IpoShowOrderDateOrder objects through Moshi's streaming reader and writer.
 * fromJson collects the three keys in any order into local variables, skips unknown keys, and
 * requires only create once the object has been read. toJson writes create, cancel and done in
 * that order. One non-null String adapter and one nullable String adapter cover all three fields.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The JSON reader/writer for [IpoShowOrderDateOrder].
 *
 * @property createAdapter The adapter for the [IpoShowOrderDateOrder.create] property.
 * @property cancelAdapter The adapter for the [IpoShowOrderDateOrder.cancel] property.
 */
class IpoShowOrderDateOrderJsonAdapter(moshi: Moshi) : JsonAdapter<IpoShowOrderDateOrder>() {
    /**
     * The positions 0 to 2 in this list must match the when branches in fromJson, and -1 means the
     * key is not listed.
     */
    private val options = JsonReader.Options.of(
        "create",
        "cancel",
        "done",
    )

    private val createAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "create")
    /**
     * This adapter also serves done, because both optional fields are nullable strings.
     */
    private val cancelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cancel")

    override fun fromJson(reader: JsonReader): IpoShowOrderDateOrder {
        var create: String? = null
        var cancel: String? = null
        var done: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for create throws here at once, while a missing create throws
                // missingProperty only after endObject.
                0 -> create = createAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("create", "create", reader)

                // Neither cancel nor done is checked for null, and a repeated key keeps the last
                // value read.
                1 -> cancel = cancelAdapter.fromJson(reader)
                2 -> done = cancelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IpoShowOrderDateOrder(
            create = create ?: throw Util.missingProperty("create", "create", reader),
            cancel = cancel,
            done = done,
        )
    }

    override fun toJson(writer: JsonWriter, value_: IpoShowOrderDateOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("create")
        createAdapter.toJson(writer, value_.create)
        writer.name("cancel")
        cancelAdapter.toJson(writer, value_.cancel)
        writer.name("done")
        cancelAdapter.toJson(writer, value_.done)
        writer.endObject()
    }

    /**
     * 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("IpoShowOrderDateOrder")
        append(')')
    }
}
