package inv.feature.briritia.impl.data.model.withdraw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * GeneratedJsonAdapter for [BririTiaWithdrawAccount]
 */
internal class BririTiaWithdrawAccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<BririTiaWithdrawAccount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tradingAccountCode",
      "moneyAccountCode", "currency", "portfolioAccountId", "freeSum", "blockSum")

  private val tradingAccountCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tradingAccountCode")

  private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val freeSumAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "freeSum")

  override fun fromJson(reader: JsonReader): BririTiaWithdrawAccount {
    var tradingAccountCode: String? = null
    var moneyAccountCode: String? = null
    var currency: String? = null
    var portfolioAccountId: String? = null
    var freeSum: BigDecimal? = null
    var blockSum: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tradingAccountCode = tradingAccountCodeAdapter.fromJson(reader)
        1 -> moneyAccountCode = tradingAccountCodeAdapter.fromJson(reader)
        2 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        3 -> portfolioAccountId = tradingAccountCodeAdapter.fromJson(reader)
        4 -> freeSum = freeSumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeSum", "freeSum",
            reader)
        5 -> blockSum = freeSumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockSum",
            "blockSum", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BririTiaWithdrawAccount(
      tradingAccountCode = tradingAccountCode,
      moneyAccountCode = moneyAccountCode,
      currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
      portfolioAccountId = portfolioAccountId,
      freeSum = freeSum ?: throw Util.missingProperty("freeSum", "freeSum", reader),
      blockSum = blockSum ?: throw Util.missingProperty("blockSum", "blockSum", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BririTiaWithdrawAccount?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tradingAccountCode")
    tradingAccountCodeAdapter.toJson(writer, value.tradingAccountCode)
    writer.name("moneyAccountCode")
    tradingAccountCodeAdapter.toJson(writer, value.moneyAccountCode)
    writer.name("currency")
    currencyAdapter.toJson(writer, value.currency)
    writer.name("portfolioAccountId")
    tradingAccountCodeAdapter.toJson(writer, value.portfolioAccountId)
    writer.name("freeSum")
    freeSumAdapter.toJson(writer, value.freeSum)
    writer.name("blockSum")
    freeSumAdapter.toJson(writer, value.blockSum)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BririTiaWithdrawAccount").append(')') }
}
