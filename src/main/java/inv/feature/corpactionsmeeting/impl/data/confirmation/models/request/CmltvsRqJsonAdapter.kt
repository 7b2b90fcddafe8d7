/*
 * Converts CmltvsRq to and from a JSON object with keys label, desc and votes, using String and
 * primitive long adapters taken from Moshi at construction. Reading accepts keys in any order,
 * skips unknown keys and throws on any null or absent field. Writing always emits all three keys
 * in this order.
 */
package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class CmltvsRqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CmltvsRq>() {
    /**
     * selectName returns positions in this list, which match the when branches 0 to 2, and any
     * unknown name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "desc",
        "votes",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "label",
    )

    /**
     * Votes must be a whole number that fits in 64 bits, or reading fails.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "votes",
    )

    /**
     * For {"votes":3,"label":"a","desc":"b"}, key order does not matter and the result is
     * CmltvsRq("a", "b", 3). If desc is left out, missingProperty is thrown after endObject.
     */
    override fun fromJson(reader: JsonReader): CmltvsRq {
        var label: String? = null
        var desc: String? = null
        var votes: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) throw Util.unexpectedNull("label", "label", reader)
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) throw Util.unexpectedNull("desc", "desc", reader)
                }
                2 -> {
                    votes = longAdapter.fromJson(reader)
                    if (votes == null) throw Util.unexpectedNull("votes", "votes", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (label == null) throw Util.missingProperty("label", "label", reader)
        if (desc == null) throw Util.missingProperty("desc", "desc", reader)
        if (votes == null) throw Util.missingProperty("votes", "votes", reader)
        return CmltvsRq(label = label, desc = desc, votes = votes)
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need null output must wrap
     * this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: CmltvsRq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("votes")
        longAdapter.toJson(writer, value.votes)

        writer.endObject()
    }
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("CmltvsRq").append(')')
        }
}
