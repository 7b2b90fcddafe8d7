package inv.feature.portfolio.core.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class RenameAgreementDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RenameAgreementDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("agreement_number", "agreement_name")

    private val agreementNumberAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
        emptySet(),
        "agreementNumber"
        )
    private val agreementNameAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), 
        "agreementName"
        )

    override fun fromJson(reader: JsonReader): RenameAgreementDto {
        var agreementNumber: String? = null
        var agreementName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> agreementNumber = agreementNumberAdapter.fromJson(reader) ?: throw unexpectedNull("agreementNumber", "agreement_number", reader)
                1 -> agreementName = agreementNameAdapter.fromJson(reader)
                -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return RenameAgreementDto(agreementNumber = agreementNumber ?: throw missingProperty("agreementNumber", "agreement_number", reader),
        agreementName = agreementName)
    }

    override fun toJson(writer: JsonWriter, value_: RenameAgreementDto?) {
        if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.beginObject()
        writer.name("agreement_number")
        agreementNumberAdapter.toJson(writer, value_.agreementNumber)
        writer.name("agreement_name")
        agreementNameAdapter.toJson(writer, value_.agreementName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RenameAgreementDto)"
}
