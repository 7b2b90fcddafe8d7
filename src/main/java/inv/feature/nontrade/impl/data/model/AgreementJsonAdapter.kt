/*
 * Moshi adapter that turns a JSON object into an Agreement and back. The constructor resolves one
 * delegate adapter per value type from the passed Moshi; fromJson matches each name against the
 * options table, hands the value to the matching delegate and then checks that all four required
 * fields were seen, while toJson writes all six fields in a fixed order. Unknown names are
 * skipped, and a repeated name keeps its last value.
 */
package inv.feature.nontrade.impl.data.model

import inv.feature.briritia.impl.data.model.TradingMoneyAccount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class AgreementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Agreement>() {
    /**
     * Indices 0 to 5 of this list are the case numbers in fromJson, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "agreementBaseNumber", "agreementName",
        "agreementNumber", "agreementType",
        "timeCreated", "tradingMoneyAccounts"
    )

    /**
     * Shared by agreementBaseNumber and agreementName; both are nullable, so a JSON null is
     * accepted for either.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "agreementBaseNumber")
    private val agreementNumberAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "agreementNumber")
    private val agreementTypeAdapter: JsonAdapter<NonTradeAgreementType> = moshi.adapter(NonTradeAgreementType::class.java, emptySet(), "agreementType")
    private val timeCreatedAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(), "timeCreated")
    /**
     * Kotlin's List maps to java.util.List, so MutableList::class.java gives the same raw type
     * here.
     */
    private val tradingMoneyAccountsAdapter: JsonAdapter<List<TradingMoneyAccount>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, TradingMoneyAccount::class.java), emptySet(), "tradingMoneyAccounts")

    override fun fromJson(reader: JsonReader): Agreement {
        reader.beginObject()
        var agreementBaseNumber: String? = null
        var agreementName: String? = null
        var agreementNumber: String? = null
        var agreementType: NonTradeAgreementType? = null
        var timeCreated: LocalDateTime? = null
        var tradingMoneyAccounts: List<TradingMoneyAccount>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }
                0 -> agreementBaseNumber = this.stringAdapter.fromJson(reader)
                1 -> agreementName = this.stringAdapter.fromJson(reader)
                2 -> {
                    agreementNumber = this.agreementNumberAdapter.fromJson(reader)
                    // A present but null value fails at once with unexpectedNull, for example
                    // "agreementNumber": null, so later fields in the object are not read.
                    if (agreementNumber == null) {
                        throw Util.unexpectedNull("agreementNumber", "agreementNumber", reader)
                    }
                }
                3 -> {
                    agreementType = this.agreementTypeAdapter.fromJson(reader)
                    if (agreementType == null) {
                        throw Util.unexpectedNull("agreementType", "agreementType", reader)
                    }
                }
                4 -> {
                    timeCreated = this.timeCreatedAdapter.fromJson(reader)
                    if (timeCreated == null) {
                        throw Util.unexpectedNull("timeCreated", "timeCreated", reader)
                    }
                }
                5 -> {
                    tradingMoneyAccounts = this.tradingMoneyAccountsAdapter.fromJson(reader)
                    if (tradingMoneyAccounts == null) {
                        throw Util.unexpectedNull("tradingMoneyAccounts", "tradingMoneyAccounts", reader)
                    }
                }
            }
        }
        // endObject runs before the required checks, so an object with missing fields is consumed
        // fully before the error.
        reader.endObject()
        // A field never seen at all fails here with missingProperty instead; for
        // {"agreementNumber":"7"} alone the loop ends normally and the agreementType check throws
        // first. agreementBaseNumber and agreementName have no such check and stay null when
        // absent.
        if (agreementNumber == null) throw Util.missingProperty("agreementNumber", "agreementNumber", reader)
        if (agreementType == null) throw Util.missingProperty("agreementType", "agreementType", reader)
        if (timeCreated == null) throw Util.missingProperty("timeCreated", "timeCreated", reader)
        if (tradingMoneyAccounts == null) throw Util.missingProperty("tradingMoneyAccounts", "tradingMoneyAccounts", reader)

        return Agreement(agreementBaseNumber, agreementName, agreementNumber, agreementType, timeCreated, tradingMoneyAccounts)
    }

    /**
     * A null Agreement is rejected; callers must wrap this adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: Agreement?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("agreementBaseNumber"); this.stringAdapter.toJson(writer, value_.agreementBaseNumber)
        writer.name("agreementName"); this.stringAdapter.toJson(writer, value_.agreementName)
        writer.name("agreementNumber"); this.agreementNumberAdapter.toJson(writer, value_.agreementNumber)
        writer.name("agreementType"); this.agreementTypeAdapter.toJson(writer, value_.agreementType)
        writer.name("timeCreated"); this.timeCreatedAdapter.toJson(writer, value_.timeCreated)
        writer.name("tradingMoneyAccounts"); this.tradingMoneyAccountsAdapter.toJson(writer, value_.tradingMoneyAccounts)
        writer.endObject()
    }
    /**
     * Reports a fixed name; the capacity 31 is the length of that text.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(Agreement)") }
}
