package inv.feature.briritia.impl.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import inv.feature.briritia.impl.data.model.withdraw.BririTiaWithdrawAgreement
import inv.feature.briritia.impl.data.model.withdraw.BririTiaWithdrawCurrency

/**
 * GeneratedJsonAdapter for [BririTiaWithdrawResponse]
 */
internal class BririTiaWithdrawResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BririTiaWithdrawResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("agreementList", "currencyList")

  private val agreementListAdapter: JsonAdapter<List<BririTiaWithdrawAgreement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BririTiaWithdrawAgreement::class.java), emptySet(), "agreementList")

  private val currencyListAdapter: JsonAdapter<List<BririTiaWithdrawCurrency>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BririTiaWithdrawCurrency::class.java), emptySet(), "currencyList")

  override fun fromJson(reader: JsonReader): BririTiaWithdrawResponse {
    var agreementList: List<BririTiaWithdrawAgreement>? = null
    var currencyList: List<BririTiaWithdrawCurrency>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> agreementList = agreementListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "agreementList", "agreementList", reader)
        1 -> currencyList = currencyListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "currencyList", "currencyList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BririTiaWithdrawResponse(
      agreementList = agreementList ?: throw Util.missingProperty("agreementList",
          "agreementList", reader),
      currencyList = currencyList ?: throw Util.missingProperty("currencyList", "currencyList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BririTiaWithdrawResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agreementList")
    agreementListAdapter.toJson(writer, value.agreementList)
    writer.name("currencyList")
    currencyListAdapter.toJson(writer, value.currencyList)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BririTiaWithdrawResponse").append(')') }
}
