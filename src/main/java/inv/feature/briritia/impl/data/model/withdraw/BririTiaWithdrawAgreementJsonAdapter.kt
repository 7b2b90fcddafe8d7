/*
 * Converts between JSON objects and BririTiaWithdrawAgreement. Reading walks the keys once,
 * matching each against a fixed name table and storing its value in a local slot. The object is
 * built only after the closing brace, so keys can appear in any order. Writing emits all seven
 * keys in a fixed order. Both directions share delegate adapters that are fetched from Moshi at
 * construction, including one for the nested account list.
 */
package inv.feature.briritia.impl.data.model.withdraw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BririTiaWithdrawAgreement. agreementNumber, agreementType, timeCreated and
 * tradingMoneyAccounts are required. The other three strings may be absent or JSON null.
 */
internal class BririTiaWithdrawAgreementJsonAdapter(moshi: Moshi) : JsonAdapter<BririTiaWithdrawAgreement>() {
    /**
     * A repeated key overwrites the earlier value. Example:
     * {"agreementNumber":"A1","agreementType":2,"timeCreated":"T","tradingMoneyAccounts":[],"x":1}
     * gives an agreement whose three optional strings are null, and the x entry is skipped.
     */
    public override fun fromJson(reader: JsonReader): BririTiaWithdrawAgreement {
        var agreementNumber: String? = null
        var agreementBaseNumber: String? = null
        var agreementType: Int? = null
        var agreementName: String? = null
        var timeCreated: String? = null
        var scpDate: String? = null
        var tradingMoneyAccounts: List<BririTiaWithdrawAccount>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so the branch numbers must stay in
            // step with the order of names passed to JsonReader.Options.of. The value -1 means a
            // key that is not in the table.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here at once, before the rest of
                // the object is read.
                0 -> agreementNumber = requiredStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("agreementNumber", "agreementNumber", reader)
                1 -> agreementBaseNumber = nullableStringAdapter.fromJson(reader)
                2 -> {
                    agreementType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("agreementType", "agreementType", reader)
                }
                3 -> agreementName = nullableStringAdapter.fromJson(reader)
                4 -> timeCreated = requiredStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeCreated", "timeCreated", reader)
                5 -> scpDate = nullableStringAdapter.fromJson(reader)
                6 -> tradingMoneyAccounts = tradingMoneyAccountsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tradingMoneyAccounts", "tradingMoneyAccounts", reader)
                -1 -> {
                    // Unknown keys are consumed, name and value together, so the loop can move on
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A required key that never appeared is still null here and raises a missing-property
        // error. For the optional strings, an absent key and a JSON null both end up as null.
        reader.endObject()
        return BririTiaWithdrawAgreement(
            agreementNumber = agreementNumber ?: throw Util.missingProperty("agreementNumber", "agreementNumber", reader),
            agreementBaseNumber = agreementBaseNumber,
            agreementType = agreementType ?: throw Util.missingProperty("agreementType", "agreementType", reader),
            agreementName = agreementName,
            timeCreated = timeCreated ?: throw Util.missingProperty("timeCreated", "timeCreated", reader),
            scpDate = scpDate,
            tradingMoneyAccounts = tradingMoneyAccounts ?: throw Util.missingProperty("tradingMoneyAccounts", "tradingMoneyAccounts", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BririTiaWithdrawAgreement?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agreementNumber")
        requiredStringAdapter.toJson(writer, value_.agreementNumber)
        // When agreementBaseNumber, agreementName or scpDate is null, the writer drops that key
        // entirely unless it is set to serialize nulls.
        writer.name("agreementBaseNumber")
        nullableStringAdapter.toJson(writer, value_.agreementBaseNumber)
        writer.name("agreementType")
        intAdapter.toJson(writer, value_.agreementType)
        writer.name("agreementName")
        nullableStringAdapter.toJson(writer, value_.agreementName)
        writer.name("timeCreated")
        requiredStringAdapter.toJson(writer, value_.timeCreated)
        writer.name("scpDate")
        nullableStringAdapter.toJson(writer, value_.scpDate)
        writer.name("tradingMoneyAccounts")
        tradingMoneyAccountsAdapter.toJson(writer, value_.tradingMoneyAccounts)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(BririTiaWithdrawAgreement)"

    private val options: JsonReader.Options = JsonReader.Options.of("agreementNumber", "agreementBaseNumber", "agreementType", "agreementName", "timeCreated", "scpDate", "tradingMoneyAccounts")

    /**
     * The trailing name only labels this lookup. The same String adapter serves both
     * agreementNumber and timeCreated, and the nullable one below serves all three optional
     * strings.
     */
    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "agreementNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "agreementBaseNumber")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "agreementType")

    private val tradingMoneyAccountsAdapter: JsonAdapter<List<BririTiaWithdrawAccount>> = moshi.adapter(Types.newParameterizedType(List::class.java, BririTiaWithdrawAccount::class.java), emptySet(), "tradingMoneyAccounts")
}
