/*
 * Reads and writes ObbeBexAgreementDataDto as a JSON object with the two string fields
 * agreementNumber and marginStatus. One shared String adapter handles both fields. fromJson
 * matches each key against the options table, keeps the values in locals, and builds the object
 * only after the whole JSON object is consumed, so key order in the input does not matter.
 */
package inv.feature.portfolio.main.composite.impl.data.model.obbebex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class ObbeBexAgreementDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ObbeBexAgreementDataDto>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is agreementNumber and 1 is
     * marginStatus.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("agreementNumber", "marginStatus")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "agreementNumber"
    )

    override fun fromJson(reader: JsonReader): ObbeBexAgreementDataDto {
        var _reader = reader
        var agreementNumber: String? = null
        var marginStatus: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull, while a key that never
                // appears fails later with missingProperty.
                0 -> agreementNumber = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                    "agreementNumber", "agreementNumber", _reader
                )
                1 -> marginStatus = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                    "marginStatus", "marginStatus", _reader
                )
                -1 -> {
                    // Unknown keys are skipped together with their value, so extra fields in the
                    // input are ignored.
                    _reader.skipName(); _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Runs after endObject, so a missing field is reported only once the whole object has been
        // read.
        return ObbeBexAgreementDataDto(
            agreementNumber = agreementNumber ?: throw Util.missingProperty(
                "agreementNumber",
                "agreementNumber",
                _reader
            ),
            marginStatus = marginStatus ?: throw Util.missingProperty("marginStatus", "marginStatus", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ObbeBexAgreementDataDto?) {
        var _writer = writer
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        _writer.name("agreementNumber")
        stringAdapter.toJson(_writer, value_.agreementNumber)
        _writer.name("marginStatus")
        stringAdapter.toJson(_writer, value_.marginStatus)
        _writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(ObbeBexAgreementDataDto)")
    }
}
