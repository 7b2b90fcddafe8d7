/*
 * Converts TradingMoneyAccount to and from JSON with Moshi. Reading accepts the five keys in any
 * order and skips unknown ones. Each of the four required properties throws as soon as its value
 * is a JSON null, and throws after the object is closed if its key never appeared. Only
 * portfolioAccountId may be null or absent. Writing always emits all five keys in a fixed order.
 */
package inv.feature.briritia.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.util.Currency
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class TradingMoneyAccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<TradingMoneyAccount>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "blockSum",
        "currency",
        "freeSum",
        "moneyAccountCode",
        "portfolioAccountId"
    )
    /**
     * One BigDecimal adapter serves both blockSum and freeSum, since the two share a type.
     */
    private val blockSumAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "blockSum"
    )
    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java, emptySet(), "currency")
    private val moneyAccountCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "moneyAccountCode")
    private val portfolioAccountIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "portfolioAccountId")
    override fun fromJson(reader: JsonReader): TradingMoneyAccount {
        reader.beginObject()
        var blockSum: BigDecimal? = null
        var currency: Currency? = null
        var freeSum: BigDecimal? = null
        var moneyAccountCode: String? = null
        var portfolioAccountId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A value that is present but null fails here through Util.unexpectedNull, which
                // reports the reader's path. For example, {"blockSum":null} fails before any later
                // keys are read.
                0 -> blockSum = blockSumAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("blockSum", "blockSum", reader)
                1 -> currency = currencyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("currency", "currency", reader)
                2 -> freeSum = blockSumAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("freeSum", "freeSum", reader)
                3 -> moneyAccountCode = moneyAccountCodeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("moneyAccountCode", "moneyAccountCode", reader)
                // portfolioAccountId accepts a JSON null or a missing key as null, without raising
                // an error.
                4 -> portfolioAccountId = portfolioAccountIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys that never appeared leave their locals null, so an object lacking freeSum, for
        // example, fails here with Util.missingProperty. A repeated key keeps its last value.
        return TradingMoneyAccount(
            blockSum = blockSum ?: throw Util.missingProperty("blockSum", "blockSum", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            freeSum = freeSum ?: throw Util.missingProperty("freeSum", "freeSum", reader),
            moneyAccountCode = moneyAccountCode ?: throw Util.missingProperty("moneyAccountCode",
                "moneyAccountCode", reader),
            portfolioAccountId = portfolioAccountId
        )
    }
    override fun toJson(writer: JsonWriter, value_: TradingMoneyAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blockSum")
        blockSumAdapter.toJson(writer, value_.blockSum)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("freeSum")
        // freeSum reuses the shared BigDecimal adapter, matching how it is read.
        blockSumAdapter.toJson(writer, value_.freeSum)
        writer.name("moneyAccountCode")
        moneyAccountCodeAdapter.toJson(writer, value_.moneyAccountCode)
        writer.name("portfolioAccountId")
        // portfolioAccountId may be null; whether the pair is then written depends on the writer's
        // serializeNulls setting.
        portfolioAccountIdAdapter.toJson(writer, value_.portfolioAccountId)
        writer.endObject()
    }
    public override fun toString(): String = ListHashHelper.buildString(41,
        "GeneratedJsonAdapter(TradingMoneyAccount)")
}
