/*
 * Moshi adapter that reads and writes ObbeBexAgreementResponse by hand. fromJson matches each key
 * against a fixed options table by index and keeps the values in nullable locals. It builds the
 * model only after the object closes, so key order in the JSON does not matter. toJson writes the
 * two properties in a fixed order.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ObbeBexAgreementResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ObbeBexAgreementResponse>() {
    /**
     * selectName returns indices in this order: 0 is agreementNumber, 1 is agreementName, and -1
     * is any other key.
     */
    private val options = JsonReader.Options.of(
        "agreementNumber",
        "agreementName",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "agreementNumber")
    private val stringNullableAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "agreementName")

    override fun fromJson(reader: JsonReader): ObbeBexAgreementResponse {
        var agreementNumber: String? = null
        var agreementName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for agreementNumber fails here at once. A key that never
                // appears is caught later, at construction.
                0 -> agreementNumber = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "agreementNumber",
                        "agreementNumber",
                        reader
                    )
                // agreementName accepts null, so a JSON null just leaves the local null.
                1 -> agreementName = stringNullableAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, both name and value, so extra server fields are
                    // ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty fires only when agreementNumber never appeared; for example
        // {"agreementName":"x"} throws here.
        return ObbeBexAgreementResponse(
            agreementNumber = agreementNumber ?: throw missingProperty(
                "agreementNumber",
                "agreementNumber",
                reader
            ),
            agreementName = agreementName,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ObbeBexAgreementResponse?) {
        // The adapter itself rejects a null value; wrapping it in nullSafe is what lets null pass
        // through.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("agreementNumber")
        stringAdapter.toJson(writer, value_.agreementNumber)
        writer.name("agreementName")
        stringNullableAdapter.toJson(writer, value_.agreementName)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ObbeBexAgreementResponse").append(')')
    }
}
