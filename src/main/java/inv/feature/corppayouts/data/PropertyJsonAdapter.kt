/*
 * Reads and writes Property through separate adapters for info and nameValue, and writes them back
 * in that order. Both fields are optional, so fromJson never fails on a missing key and passes
 * nulls to the constructor. Unknown keys are skipped.
 */
package inv.feature.corppayouts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import inv.feature.raldanex.data.Info
import inv.feature.raldanex.data.NameValue
import util.ListHashHelper

class PropertyJsonAdapter(moshi: Moshi) : JsonAdapter<Property>() {
    private val options: JsonReader.Options = JsonReader.Options.of("info", "nameValue")

    private val infoAdapter: JsonAdapter<Info?> = moshi.adapter(Info::class.java, emptySet(), "info")

    private val nameValueAdapter: JsonAdapter<NameValue?> =
        moshi.adapter(NameValue::class.java, emptySet(), "nameValue")

    override fun fromJson(reader: JsonReader): Property {
        var info: Info? = null
        var nameValue: NameValue? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one; a JSON null or an
        // absent key leaves that field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // The value of an unrecognised key is consumed unread so the reader stays
                    // positioned on the next name.
                    reader.skipValue()
                    continue
                }
                0 -> info = infoAdapter.fromJson(reader)
                1 -> nameValue = nameValueAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return Property(
            info,
            nameValue,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Property?) {
        // A null Property cannot be written directly; wrapping the adapter with nullSafe handles
        // that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("info")
        infoAdapter.toJson(writer, value_.info)

        writer.name("nameValue")
        nameValueAdapter.toJson(writer, value_.nameValue)

        writer.endObject()
    }

    /**
     * The label passed here is what this adapter reports as its string form.
     */
    override fun toString(): String = ListHashHelper.buildString(30, "GeneratedJsonAdapter(Property)")
}
