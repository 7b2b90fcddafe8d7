/*
 * Reads and writes VelnoTroInstrument through a single String adapter shared by all seven fields.
 * fromJson gathers values by key in any order and throws at once on an explicit null. After the
 * object closes, it throws for the first absent key in constructor order. toJson writes the seven
 * keys back in that same fixed order.
 */
package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Adapter for VelnoTroInstrument. No field has a default, so there is no mask or reflective
 * constructor and the plain constructor is always used.
 */
class VelnoTroInstrumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VelnoTroInstrument>() {

    /**
     * The list order defines the case numbers used in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isin", "name", "classCode", "id", "logoUrlSmall", "lotSize", "companyName"
    )

    /**
     * Shared by every field, since all seven are strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "isin")

    override fun fromJson(reader: JsonReader): VelnoTroInstrument {
        reader.beginObject()

        var isin: String? = null
        // The locals instrumentName and instrumentId hold the JSON keys name and id; the error
        // messages report the JSON keys.
        var instrumentName: String? = null
        var classCode: String? = null
        var instrumentId: String? = null
        var logoUrlSmall: String? = null
        var lotSize: String? = null
        var companyName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isin = stringAdapter.fromJson(reader)
                    if (isin == null) throw unexpectedNull("isin", "isin", reader)
                }
                1 -> {
                    instrumentName = stringAdapter.fromJson(reader)
                    if (instrumentName == null) throw unexpectedNull("name", "name", reader)
                }
                2 -> {
                    classCode = stringAdapter.fromJson(reader)
                    if (classCode == null) throw unexpectedNull("classCode", "classCode", reader)
                }
                3 -> {
                    instrumentId = stringAdapter.fromJson(reader)
                    if (instrumentId == null) throw unexpectedNull("id", "id", reader)
                }
                4 -> {
                    logoUrlSmall = stringAdapter.fromJson(reader)
                    if (logoUrlSmall == null) throw unexpectedNull("logoUrlSmall", "logoUrlSmall", reader)
                }
                5 -> {
                    lotSize = stringAdapter.fromJson(reader)
                    if (lotSize == null) throw unexpectedNull("lotSize", "lotSize", reader)
                }
                6 -> {
                    companyName = stringAdapter.fromJson(reader)
                    if (companyName == null) throw unexpectedNull("companyName", "companyName", reader)
                }
            }
        }
        // Closing the object before the checks means the reader has consumed the whole instrument
        // even when a field then turns out missing.
        reader.endObject()

        // Each elvis throws missingProperty for a key that never appeared. When several are
        // missing, isin is checked first, then the rest in argument order.
        return VelnoTroInstrument(
            isin ?: throw missingProperty("isin", "isin", reader),
            instrumentName ?: throw missingProperty("name", "name", reader),
            classCode ?: throw missingProperty("classCode", "classCode", reader),
            instrumentId ?: throw missingProperty("id", "id", reader),
            logoUrlSmall ?: throw missingProperty("logoUrlSmall", "logoUrlSmall", reader),
            lotSize ?: throw missingProperty("lotSize", "lotSize", reader),
            companyName ?: throw missingProperty("companyName", "companyName", reader)
        )
    }

    /**
     * A null instrument is refused rather than written as JSON null; a non-null one always yields
     * all seven keys.
     */
    override fun toJson(writer: JsonWriter, value_: VelnoTroInstrument?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("isin")
        stringAdapter.toJson(writer, value_.isin)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("classCode")
        stringAdapter.toJson(writer, value_.classCode)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("logoUrlSmall")
        stringAdapter.toJson(writer, value_.logoUrlSmall)

        writer.name("lotSize")
        stringAdapter.toJson(writer, value_.lotSize)

        writer.name("companyName")
        stringAdapter.toJson(writer, value_.companyName)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VelnoTroInstrument)"
}
