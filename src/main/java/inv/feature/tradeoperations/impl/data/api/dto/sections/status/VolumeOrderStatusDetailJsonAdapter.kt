/*
 * Converts between JSON objects keyed title, amount and unit and VolumeOrderStatusDetail using
 * Moshi's streaming reader and writer. Reading stores each known key in a nullable local, skips
 * unknown keys, and builds the object only after the closing brace. An absent key therefore fails
 * as a missing property, while an explicit JSON null fails at once as an unexpected null. Writing
 * emits all three keys in that fixed order, and both directions share the same options table and
 * delegate adapters.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections.status

import inv.feature.melmero.impl.data.api.dto.sections.status.VolumeOrderStatusDetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class VolumeOrderStatusDetailJsonAdapter(moshi: Moshi) : JsonAdapter<VolumeOrderStatusDetail>() {
    /**
     * Indices follow this order and must stay in step with the when branches in fromJson: 0 is
     * title, 1 is amount, 2 is unit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "amount", "unit")
    /**
     * Serves both title and unit.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "amount")

    override fun fromJson(reader: JsonReader): VolumeOrderStatusDetail {
        reader.beginObject()
        var title: String? = null
        var amount: Int? = null
        var unit: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, because each branch just reassigns
                // its local.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                2 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return VolumeOrderStatusDetail(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VolumeOrderStatusDetail?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("amount"); intAdapter.toJson(writer, value.amount)
        writer.name("unit"); stringAdapter.toJson(writer, value.unit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VolumeOrderStatusDetail)"
}
