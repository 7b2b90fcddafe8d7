/*
 * Converts CaVotingDetailsRq to and from a JSON object with keys label, desc, instr and cmltvs.
 * Adapters for each value type are taken from Moshi once, at construction, and reused, and each
 * list element goes through Moshi's adapter for CmltvsRq. Reading accepts keys in any order, skips
 * unknown keys and throws on any null or absent field. Writing always emits all four keys in this
 * fixed order.
 */
package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class CaVotingDetailsRqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CaVotingDetailsRq>() {
    /**
     * selectName returns the position in this list, so the when branches 0 to 3 must keep this
     * order, and an unlisted key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "desc",
        "instr",
        "cmltvs",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "label",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "instr",
    )

    private val cmltvsAdapter: JsonAdapter<List<CmltvsRq>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CmltvsRq::class.java),
        emptySet(),
        "cmltvs",
    )

    /**
     * Every field starts as null, so a null after the loop means its key never appeared. For
     * {"label":"a","desc":"b","instr":2,"cmltvs":[],"x":1}, the x pair is skipped and the result
     * is built from the rest. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): CaVotingDetailsRq {
        var label: String? = null
        var desc: String? = null
        var instr: Int? = null
        var cmltvs: List<CmltvsRq>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once with unexpectedNull, which is a
                    // different error from the missingProperty raised after the loop.
                    if (label == null) throw Util.unexpectedNull("label", "label", reader)
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) throw Util.unexpectedNull("desc", "desc", reader)
                }
                2 -> {
                    instr = intAdapter.fromJson(reader)
                    if (instr == null) throw Util.unexpectedNull("instr", "instr", reader)
                }
                3 -> {
                    cmltvs = cmltvsAdapter.fromJson(reader)
                    if (cmltvs == null) throw Util.unexpectedNull("cmltvs", "cmltvs", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so an absent field is reported once the whole
        // object has been consumed.
        if (label == null) throw Util.missingProperty("label", "label", reader)
        if (desc == null) throw Util.missingProperty("desc", "desc", reader)
        if (instr == null) throw Util.missingProperty("instr", "instr", reader)
        if (cmltvs == null) throw Util.missingProperty("cmltvs", "cmltvs", reader)
        return CaVotingDetailsRq(label = label, desc = desc, instr = instr, cmltvs = cmltvs)
    }

    override fun toJson(writer: JsonWriter, value: CaVotingDetailsRq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("instr")
        intAdapter.toJson(writer, value.instr)

        writer.name("cmltvs")
        cmltvsAdapter.toJson(writer, value.cmltvs)

        writer.endObject()
    }
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("CaVotingDetailsRq").append(')')
        }
}
