/*
 * Maps VelnoTroInstrument to and from a JSON object with seven string keys, all read and written
 * through the single stringAdapter. fromJson fills nullable locals while skipping unrecognized
 * keys. It then constructs the instrument after endObject and throws if any key was absent. toJson
 * emits the seven keys in a fixed order and needs a non-null value.
 */
package inv.feature.velnotro.impl.data.models.common.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.io.IOException
import kotlin.collections.emptySet

class VelnoTroInstrumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VelnoTroInstrument>() {

    /**
     * Positions 0 to 6 in this list are the indices matched in fromJson, so the two must change
     * together.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "isin",
        "name",
        "classCode",
        "id",
        "logoUrlSmall",
        "lotSize",
        "companyName"
    )

    /**
     * One adapter serves all seven fields because each one is a String; the "isin" argument is
     * just the field name passed to Moshi's lookup and does not tie the adapter to that key.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "isin")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VelnoTroInstrument {
        var isin: String? = null
        var name: String? = null
        var classCode: String? = null
        var id: String? = null
        var logoUrlSmall: String? = null
        var lotSize: String? = null
        var companyName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 with its name still unread, hence skipName before
            // skipValue; an extra key in the input is ignored instead of failing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once with the key name, before later keys are
                // read, whereas an absent key fails only after the whole object is read.
                0 -> isin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isin", "isin", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader)
                2 -> classCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "classCode", "classCode", reader)
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader)
                4 -> logoUrlSmall = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "logoUrlSmall", "logoUrlSmall", reader)
                5 -> lotSize = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lotSize", "lotSize", reader)
                6 -> companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "companyName", "companyName", reader)
            }
        }
        reader.endObject()

        // Absence checks run in argument order, so an object lacking both classCode and lotSize
        // reports classCode.
        return VelnoTroInstrument(
            isin = isin ?: throw Util.missingProperty("isin", "isin", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            classCode = classCode ?: throw Util.missingProperty(
                "classCode", "classCode", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            logoUrlSmall = logoUrlSmall ?: throw Util.missingProperty(
                "logoUrlSmall", "logoUrlSmall", reader),
            lotSize = lotSize ?: throw Util.missingProperty("lotSize", "lotSize", reader),
            companyName = companyName ?: throw Util.missingProperty(
                "companyName", "companyName", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: VelnoTroInstrument?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, empty strings included, in the same order as options.
        writer.beginObject()
        writer.name("isin")
        stringAdapter.toJson(writer, value.isin)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("classCode")
        stringAdapter.toJson(writer, value.classCode)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("logoUrlSmall")
        stringAdapter.toJson(writer, value.logoUrlSmall)
        writer.name("lotSize")
        stringAdapter.toJson(writer, value.lotSize)
        writer.name("companyName")
        stringAdapter.toJson(writer, value.companyName)
        writer.endObject()
    }

    /**
     * Builds the description through ListHashHelper from the adapter label.
     */
    override fun toString(): String =
        ListHashHelper.buildString(43, "GeneratedJsonAdapter(VelnoTroInstrument)")
}
