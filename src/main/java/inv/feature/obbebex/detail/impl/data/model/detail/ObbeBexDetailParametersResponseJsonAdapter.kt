/*
 * Converts ObbeBexDetailParametersResponse to and from JSON. It hands each of the eight nested
 * parameter objects to the adapter Moshi supplies for ObbeBexDetailParameterResponse, and the
 * currency to a String adapter. fromJson gathers values into local nullables while it scans keys
 * in any order, then checks that all eight blocks were seen before building the result. A null
 * block fails at once as an unexpected null, and an absent one fails after the object closes as a
 * missing property. Only currency may be absent or null. toJson emits the nine keys in the order
 * of the options table.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ObbeBexDetailParametersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ObbeBexDetailParametersResponse>() {

    /**
     * The position in this list is the index that selectName returns, from portfolioValue at 0 to
     * currency at 8, matching the when branches below; adding or reordering a name means changing
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "portfolioValue",
        "fundsLevel",
        "initMargin",
        "minMargin",
        "rvc1",
        "rvc2",
        "requirement",
        "limNonMargin",
        "currency"
    )

    /**
     * One adapter instance serves all eight parameter fields; the field name passed only labels
     * Moshi's lookup errors.
     */
    private val parameterResponseAdapter: JsonAdapter<ObbeBexDetailParameterResponse> =
        moshi.adapter(ObbeBexDetailParameterResponse::class.java, emptySet(), "portfolioValue")

    /**
     * Declared nullable because currency is the one optional property.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currency")

    override fun fromJson(reader: JsonReader): ObbeBexDetailParametersResponse {
        var portfolioValue: ObbeBexDetailParameterResponse? = null
        var fundsLevel: ObbeBexDetailParameterResponse? = null
        var initMargin: ObbeBexDetailParameterResponse? = null
        var minMargin: ObbeBexDetailParameterResponse? = null
        var rvc1: ObbeBexDetailParameterResponse? = null
        var rvc2: ObbeBexDetailParameterResponse? = null
        var requirement: ObbeBexDetailParameterResponse? = null
        var limNonMargin: ObbeBexDetailParameterResponse? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1 and are skipped along with their values, so unexpected
            // fields do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The nested adapter reads the whole inner object, including its closing
                    // brace, so the loop resumes at the next key of this object.
                    portfolioValue = parameterResponseAdapter.fromJson(reader)
                    // For example, "portfolioValue": null decodes to null, and parsing stops here
                    // with a JsonDataException naming portfolioValue.
                    if (portfolioValue == null) throw Util.unexpectedNull("portfolioValue", "portfolioValue", reader)
                }

                1 -> {
                    fundsLevel = parameterResponseAdapter.fromJson(reader)
                    if (fundsLevel == null) throw Util.unexpectedNull("fundsLevel", "fundsLevel", reader)
                }

                2 -> {
                    initMargin = parameterResponseAdapter.fromJson(reader)
                    if (initMargin == null) throw Util.unexpectedNull("initMargin", "initMargin", reader)
                }

                3 -> {
                    minMargin = parameterResponseAdapter.fromJson(reader)
                    if (minMargin == null) throw Util.unexpectedNull("minMargin", "minMargin", reader)
                }

                4 -> {
                    rvc1 = parameterResponseAdapter.fromJson(reader)
                    if (rvc1 == null) throw Util.unexpectedNull("rvc1", "rvc1", reader)
                }

                5 -> {
                    rvc2 = parameterResponseAdapter.fromJson(reader)
                    if (rvc2 == null) throw Util.unexpectedNull("rvc2", "rvc2", reader)
                }

                6 -> {
                    requirement = parameterResponseAdapter.fromJson(reader)
                    if (requirement == null) throw Util.unexpectedNull("requirement", "requirement", reader)
                }

                7 -> {
                    limNonMargin = parameterResponseAdapter.fromJson(reader)
                    if (limNonMargin == null) throw Util.unexpectedNull("limNonMargin", "limNonMargin", reader)
                }

                // There is no null check here, so a missing or null currency leaves the property
                // null.
                8 -> currency = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Each fallback throws only for a block whose key never appeared; given
        // {"portfolioValue":{}} alone, fundsLevel is the first one checked and raises the
        // missing-property error.
        return ObbeBexDetailParametersResponse(
            portfolioValue = portfolioValue ?: throw Util.missingProperty("portfolioValue", "portfolioValue", reader),
            fundsLevel = fundsLevel ?: throw Util.missingProperty("fundsLevel", "fundsLevel", reader),
            initMargin = initMargin ?: throw Util.missingProperty("initMargin", "initMargin", reader),
            minMargin = minMargin ?: throw Util.missingProperty("minMargin", "minMargin", reader),
            rvc1 = rvc1 ?: throw Util.missingProperty("rvc1", "rvc1", reader),
            rvc2 = rvc2 ?: throw Util.missingProperty("rvc2", "rvc2", reader),
            requirement = requirement ?: throw Util.missingProperty("requirement", "requirement", reader),
            limNonMargin = limNonMargin ?: throw Util.missingProperty("limNonMargin", "limNonMargin", reader),
            currency = currency
        )
    }

    override fun toJson(writer: JsonWriter, value_: ObbeBexDetailParametersResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portfolioValue")
        parameterResponseAdapter.toJson(writer, value_.portfolioValue)
        writer.name("fundsLevel")
        parameterResponseAdapter.toJson(writer, value_.fundsLevel)
        writer.name("initMargin")
        parameterResponseAdapter.toJson(writer, value_.initMargin)
        writer.name("minMargin")
        parameterResponseAdapter.toJson(writer, value_.minMargin)
        writer.name("rvc1")
        parameterResponseAdapter.toJson(writer, value_.rvc1)
        writer.name("rvc2")
        parameterResponseAdapter.toJson(writer, value_.rvc2)
        writer.name("requirement")
        parameterResponseAdapter.toJson(writer, value_.requirement)
        writer.name("limNonMargin")
        parameterResponseAdapter.toJson(writer, value_.limNonMargin)
        writer.name("currency")
        // A null currency still goes to the String adapter, and the writer's serializeNulls
        // setting decides whether the key is written.
        stringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ObbeBexDetailParametersResponse)"
}
