/*
 * Reads and writes a volume status detail as a JSON object with title, amount and unit. fromJson
 * walks the object's names, matches each against options by index and decodes it with the string
 * or int adapter. Once the object ends, any field still unset fails the read. toJson writes the
 * same three names, in the same order.
 */
package inv.feature.melmero.impl.data.api.dto.sections.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The Moshi adapter of [VolumeOrderStatusDetail], beside its model, where Moshi looks for it. */
class VolumeOrderStatusDetailJsonAdapter(moshi: Moshi) : JsonAdapter<VolumeOrderStatusDetail>() {

    /**
     * selectName returns a name's index in this list (0 title, 1 amount, 2 unit), or -1 for any
     * other name; the when in fromJson branches on that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "amount", "unit")

    /**
     * One adapter serves both title and unit.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

    /** All three fields are required; the VOLUME type comes from the class, so "type" is skipped. */
    override fun fromJson(reader: JsonReader): VolumeOrderStatusDetail {
        // Null here means the name has not been read yet; if a name repeats, the later value
        // replaces the earlier one.
        var title: String? = null
        var amount: Int? = null
        var unit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull. A name that is absent
                // fails later, with missingProperty.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                2 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
                -1 -> {
                    // Other names, such as type, are skipped with their values:
                    // {"type":"volume","title":"Lots","amount":3,"unit":"pcs"} yields title Lots,
                    // amount 3 and unit pcs.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VolumeOrderStatusDetail(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: VolumeOrderStatusDetail?) {
        if (value == null) {
            // To write a null detail, the caller must wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("amount")
        intAdapter.toJson(writer, value.amount)
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VolumeOrderStatusDetail)"
}
