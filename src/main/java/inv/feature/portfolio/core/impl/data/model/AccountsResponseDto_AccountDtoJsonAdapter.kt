/*
 * Reads and writes a single AccountDto JSON object, one field at a time, with Moshi's streaming
 * API. fromJson matches each key against the 18-entry options list and routes its value to one of
 * five shared delegates, chosen by field type. Results stay in nullable locals until endObject,
 * and only then is AccountDto built, so the required-field checks run after the whole object is
 * consumed. toJson writes all 18 keys in the same order as options. Moshi's list adapter behind
 * accountsAdapter calls this adapter once per array element.
 */
package inv.feature.portfolio.core.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AccountsResponseDto_AccountDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountsResponseDto.AccountDto>() {

    /**
     * fromJson's branches 0 to 17 depend on this exact order, so inserting a key means renumbering
     * every later branch.
     */
    private val options = JsonReader.Options.of(
        "agreement_base_number",
        "agreement_name",
        "agreement_number",
        "agreement_type",
        "currency",
        "first_operation_timestamp",
        "id",
        "is_qualified",
        "market_code",
        "name",
        "security_account_number",
        "security_depositary",
        "selected",
        "tariff_code",
        "time_created",
        "trading_section",
        "type",
        "updated_at",
    )



    /**
     * Nullable String delegate, shared by agreement_base_number and security_account_number. These
     * are the only two fields whose null is stored rather than rejected.
     */
    private val agreementBaseNumberAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "agreementBaseNumber")
    /**
     * The non-null String, Int and Boolean fields each share one delegate. The name passed as the
     * last argument only labels lookup errors and does not limit which fields use the adapter.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "agreementName")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "agreementType")
    /**
     * Delegate for currency, read as a JSON array of strings. An empty array yields an empty list,
     * not an error.
     */
    private val currencyAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "currency",
    )
    /**
     * Shared by is_qualified and selected.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isQualified")

    override fun fromJson(reader: JsonReader): AccountsResponseDto.AccountDto {
        // Each local starts null, so after the loop a null means the key was never seen. For the
        // two optional strings, it can also mean the key was seen with a null value.
        var agreementBaseNumber: String? = null
        var agreementName: String? = null
        var agreementNumber: String? = null
        var agreementType: Int? = null
        var currency: List<String>? = null
        var firstOperationTimestamp: Int? = null
        var id: String? = null
        var isQualified: Boolean? = null
        var marketCode: String? = null
        var name: String? = null
        var securityAccountNumber: String? = null
        var securityDepositary: String? = null
        var selected: Boolean? = null
        var tariffCode: String? = null
        var timeCreated: Int? = null
        var tradingSection: Int? = null
        var type: String? = null
        var updatedAt: Int? = null

        // beginObject requires the current token to be an object, so an array or a primitive
        // throws before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here. A JSON null and a missing key both leave agreementBaseNumber
                // null, and the data class accepts that.
                0 -> agreementBaseNumber = agreementBaseNumberAdapter.fromJson(reader)
                1 -> {
                    // For a required field, a JSON null throws unexpectedNull immediately and
                    // names both the property and the key. For example, "agreement_name": null
                    // fails here rather than at construction.
                    agreementName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("agreementName", "agreement_name", reader)
                }
                2 -> {
                    agreementNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("agreementNumber", "agreement_number", reader)
                }
                3 -> {
                    // Int fields go through the reader's integer parsing, so a fractional or
                    // out-of-range number fails instead of being truncated.
                    agreementType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("agreementType", "agreement_type", reader)
                }
                4 -> {
                    currency = currencyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currency", "currency", reader)
                }
                5 -> {
                    firstOperationTimestamp = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstOperationTimestamp", "first_operation_timestamp", reader)
                }
                6 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                7 -> {
                    isQualified = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isQualified", "is_qualified", reader)
                }
                8 -> {
                    marketCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marketCode", "market_code", reader)
                }
                9 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                // Reuses the nullable String delegate, so security_account_number behaves the same
                // way as agreement_base_number.
                10 -> securityAccountNumber = agreementBaseNumberAdapter.fromJson(reader)
                11 -> {
                    securityDepositary = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("securityDepositary", "security_depositary", reader)
                }
                12 -> {
                    selected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selected", "selected", reader)
                }
                13 -> {
                    tariffCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tariffCode", "tariff_code", reader)
                }
                14 -> {
                    timeCreated = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeCreated", "time_created", reader)
                }
                15 -> {
                    tradingSection = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tradingSection", "trading_section", reader)
                }
                16 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                17 -> {
                    updatedAt = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                }
                -1 -> {
                    // selectName returns -1 for a key outside options. Skipping the name and then
                    // its value leaves the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required-field checks, so a missing key is reported only after
        // the entire object has been consumed.
        reader.endObject()

        // Each required local that is still null throws missingProperty. For example, an object
        // with every key except updated_at passes the loop and fails on the last argument. A key
        // given twice keeps its last value, because each branch overwrites.
        return AccountsResponseDto.AccountDto(
            agreementBaseNumber = agreementBaseNumber,
            agreementName = agreementName ?: throw Util.missingProperty("agreementName", "agreement_name", reader),
            agreementNumber = agreementNumber ?: throw Util.missingProperty("agreementNumber", "agreement_number", reader),
            agreementType = agreementType ?: throw Util.missingProperty("agreementType", "agreement_type", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            firstOperationTimestamp = firstOperationTimestamp ?: throw Util.missingProperty("firstOperationTimestamp", "first_operation_timestamp", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isQualified = isQualified ?: throw Util.missingProperty("isQualified", "is_qualified", reader),
            marketCode = marketCode ?: throw Util.missingProperty("marketCode", "market_code", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            securityAccountNumber = securityAccountNumber,
            securityDepositary = securityDepositary ?: throw Util.missingProperty("securityDepositary", "security_depositary", reader),
            selected = selected ?: throw Util.missingProperty("selected", "selected", reader),
            tariffCode = tariffCode ?: throw Util.missingProperty("tariffCode", "tariff_code", reader),
            timeCreated = timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", reader),
            tradingSection = tradingSection ?: throw Util.missingProperty("tradingSection", "trading_section", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountsResponseDto.AccountDto?) {
        // Passing null throws. Callers that serialise a nullable account need the nullSafe()
        // wrapper the message names.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Every field is written, including the two nullable strings. Whether a null one keeps its
        // key in the output depends on the writer's serializeNulls setting.
        writer.name("agreement_base_number")
        agreementBaseNumberAdapter.toJson(writer, value.agreementBaseNumber)

        writer.name("agreement_name")
        stringAdapter.toJson(writer, value.agreementName)

        writer.name("agreement_number")
        stringAdapter.toJson(writer, value.agreementNumber)

        writer.name("agreement_type")
        intAdapter.toJson(writer, value.agreementType)

        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)

        writer.name("first_operation_timestamp")
        intAdapter.toJson(writer, value.firstOperationTimestamp)

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("is_qualified")
        booleanAdapter.toJson(writer, value.isQualified)

        writer.name("market_code")
        stringAdapter.toJson(writer, value.marketCode)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("security_account_number")
        agreementBaseNumberAdapter.toJson(writer, value.securityAccountNumber)

        writer.name("security_depositary")
        stringAdapter.toJson(writer, value.securityDepositary)

        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)

        writer.name("tariff_code")
        stringAdapter.toJson(writer, value.tariffCode)

        writer.name("time_created")
        intAdapter.toJson(writer, value.timeCreated)

        writer.name("trading_section")
        intAdapter.toJson(writer, value.tradingSection)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("updated_at")
        intAdapter.toJson(writer, value.updatedAt)

        // The keys come out in options order, so output from toJson parses back through fromJson
        // without hitting the skip branch.
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountsResponseDto.AccountDto)"
}
