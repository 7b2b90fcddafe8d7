/*
 * Maps one agreement JSON object to AgreementDto and back, using a fixed table of fourteen payload
 * keys. Fields of the same Kotlin type share a small set of adapters. fromJson fills a nullable
 * local per field while scanning keys in any order, then checks the required fields once the
 * object is closed. toJson writes all fourteen keys in table order. The position of each key in
 * options must match its number in the when branches of fromJson.
 */
package inv.feature.portfolio.core.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("unused", "RedundantVisibilityModifier", "SpellCheckingInspection")
public class AgreementsResponseDto_AgreementDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AgreementsResponseDto.AgreementDto>() {
    /**
     * selectName returns the position in this list, so agreement_base_number is 0 and
     * margin_trading_available is 13; inserting a key shifts every later index, and the when
     * branches must be renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("agreement_base_number",
            "agreement_number", "agreement_sub_type", "agreement_type", "display_name", "id",
            "is_qualified", "isScp", "scpDate", "status", "tariff_code", "time_created", "user_id",
            "margin_trading_available")

    /**
     * Named after the first property that uses it, but it also serves tariffCode; the declared
     * String? type lets a JSON null pass through for both optional fields.
     */
    private val agreementBaseNumberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "agreementBaseNumber")

    /**
     * Shared by agreementNumber and displayName; both are required, so a null result is rejected
     * at each call site.
     */
    private val agreementNumberAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "agreementNumber")

    /**
     * A boxed Int, unlike intAdapter, so agreement_sub_type may be null or absent.
     */
    private val agreementSubTypeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "agreementSubType")

    /**
     * A primitive int adapter reused for agreementType, id, status and userId, all of them
     * required.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "agreementType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "isQualified")

    /**
     * Shared by isScp and marginTradingAvailable, both optional.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isScp")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "scpDate")

    /**
     * Only timeCreated uses it; scpDate goes through the boxed nullableLongAdapter instead.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "timeCreated")

    public override fun fromJson(reader: JsonReader): AgreementsResponseDto.AgreementDto {
        // Each local starts null so that absence can be told apart from a present value; the
        // required ones are checked only after endObject.
        var agreementBaseNumber: String? = null
        var agreementNumber: String? = null
        var agreementSubType: Int? = null
        var agreementType: Int? = null
        var displayName: String? = null
        var id: Int? = null
        var isQualified: Boolean? = null
        var isScp: Boolean? = null
        var scpDate: Long? = null
        var status: Int? = null
        var tariffCode: String? = null
        var timeCreated: Long? = null
        var userId: Int? = null
        var marginTradingAvailable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For an optional field, a JSON null is stored as is, and a repeated key simply
                // overwrites the earlier value, null included.
                0 -> agreementBaseNumber = agreementBaseNumberAdapter.fromJson(reader)
                // For a required field, a JSON null fails at once with unexpectedNull, naming both
                // the Kotlin property and the JSON key.
                1 -> agreementNumber = agreementNumberAdapter.fromJson(reader) ?: throw unexpectedNull("agreementNumber",
                        "agreement_number", reader)
                2 -> agreementSubType = agreementSubTypeAdapter.fromJson(reader)
                3 -> agreementType = intAdapter.fromJson(reader) ?: throw unexpectedNull("agreementType",
                        "agreement_type", reader)
                4 -> displayName = agreementNumberAdapter.fromJson(reader) ?: throw unexpectedNull("displayName",
                        "display_name", reader)
                5 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                6 -> isQualified = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isQualified",
                        "is_qualified", reader)
                7 -> isScp = nullableBooleanAdapter.fromJson(reader)
                8 -> scpDate = nullableLongAdapter.fromJson(reader)
                9 -> status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                10 -> tariffCode = agreementBaseNumberAdapter.fromJson(reader)
                11 -> timeCreated = longAdapter.fromJson(reader) ?: throw unexpectedNull("timeCreated", "time_created",
                        reader)
                12 -> userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
                        reader)
                13 -> marginTradingAvailable = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside options are skipped whole, value included, so extra payload
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties still null here never appeared in the object, so missingProperty is
        // thrown for the first one in argument order; for example, an object lacking both id and
        // user_id reports id.
        return AgreementsResponseDto.AgreementDto(agreementBaseNumber = agreementBaseNumber,
                agreementNumber = agreementNumber ?: throw missingProperty("agreementNumber",
                "agreement_number", reader), agreementSubType = agreementSubType, agreementType =
                agreementType ?: throw missingProperty("agreementType", "agreement_type", reader),
                displayName = displayName ?: throw missingProperty("displayName", "display_name",
                reader), id = id ?: throw missingProperty("id", "id", reader), isQualified =
                isQualified ?: throw missingProperty("isQualified", "is_qualified", reader), isScp =
                isScp, scpDate = scpDate, status = status ?: throw missingProperty("status", "status",
                reader), tariffCode = tariffCode, timeCreated = timeCreated ?: throw
                missingProperty("timeCreated", "time_created", reader), userId = userId ?: throw
                missingProperty("userId", "user_id", reader), marginTradingAvailable =
                marginTradingAvailable)
    }

    /**
     * Writes every key, optional ones included, in the same order as options; value_ must be
     * non-null.
     */
    public override fun toJson(writer: JsonWriter, value_: AgreementsResponseDto.AgreementDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agreement_base_number")
        agreementBaseNumberAdapter.toJson(writer, value_.agreementBaseNumber)
        writer.name("agreement_number")
        agreementNumberAdapter.toJson(writer, value_.agreementNumber)
        writer.name("agreement_sub_type")
        agreementSubTypeAdapter.toJson(writer, value_.agreementSubType)
        writer.name("agreement_type")
        intAdapter.toJson(writer, value_.agreementType)
        writer.name("display_name")
        agreementNumberAdapter.toJson(writer, value_.displayName)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("is_qualified")
        booleanAdapter.toJson(writer, value_.isQualified)
        writer.name("isScp")
        nullableBooleanAdapter.toJson(writer, value_.isScp)
        writer.name("scpDate")
        nullableLongAdapter.toJson(writer, value_.scpDate)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("tariff_code")
        agreementBaseNumberAdapter.toJson(writer, value_.tariffCode)
        writer.name("time_created")
        longAdapter.toJson(writer, value_.timeCreated)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("margin_trading_available")
        nullableBooleanAdapter.toJson(writer, value_.marginTradingAvailable)
        writer.endObject()
    }

    /**
     * 56 = 21 for the prefix + 34 for AgreementsResponseDto.AgreementDto + 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("AgreementsResponseDto.AgreementDto").append(')')
            }
}
