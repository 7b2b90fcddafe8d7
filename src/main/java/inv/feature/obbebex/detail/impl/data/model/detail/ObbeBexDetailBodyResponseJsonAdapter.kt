/*
 * Moshi adapter for ObbeBexDetailBodyResponse, in which all three properties are required.
 * fromJson reads keys in any order into nullable locals, rejects explicit nulls as soon as they
 * are read and skips unknown keys. After the object closes, it throws for the first absent
 * property in the order number, status, parameters. toJson writes the three properties back in
 * that same order.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ObbeBexDetailBodyResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ObbeBexDetailBodyResponse>() {
    private val options = JsonReader.Options.of(
        "agreementNumber",
        "status",
        "parameters",
    )

    /**
     * This single string adapter serves both agreementNumber and status, since both are plain
     * non-null strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "agreementNumber")
    /**
     * The nested parameters object is parsed by whichever adapter Moshi resolves for
     * ObbeBexDetailParametersResponse.
     */
    private val obbeBexDetailParametersResponseAdapter =
        moshi.adapter<ObbeBexDetailParametersResponse>(ObbeBexDetailParametersResponse::class.java,
            emptySet(), "parameters")

    override fun fromJson(reader: JsonReader): ObbeBexDetailBodyResponse {
        var agreementNumber: String? = null
        var status: String? = null
        var parameters: ObbeBexDetailParametersResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices are 0 for agreementNumber, 1 for status, 2 for parameters and -1 for any
            // other key.
            when (reader.selectName(options)) {
                0 -> agreementNumber = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "agreementNumber",
                        "agreementNumber",
                        reader
                    )
                1 -> status = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                // A JSON null for parameters throws here; it does not yield an empty object.
                2 -> parameters = obbeBexDetailParametersResponseAdapter.fromJson(reader)
                    ?: throw unexpectedNull("parameters", "parameters", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so {"status":"x"} reports agreementNumber as
        // missing, not parameters.
        return ObbeBexDetailBodyResponse(
            agreementNumber = agreementNumber ?: throw missingProperty(
                "agreementNumber",
                "agreementNumber",
                reader
            ),
            status = status ?: throw missingProperty("status", "status", reader),
            parameters = parameters ?: throw missingProperty("parameters", "parameters", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ObbeBexDetailBodyResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("agreementNumber")
        stringAdapter.toJson(writer, value_.agreementNumber)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("parameters")
        obbeBexDetailParametersResponseAdapter.toJson(writer, value_.parameters)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ObbeBexDetailBodyResponse").append(')')
    }
}
