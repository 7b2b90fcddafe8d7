/*
 * Turns CancellationVelnoTroOrderRq into JSON and back, mapping eleven keys to eight string
 * fields, two Int fields and one Long field through three shared Moshi adapters. fromJson fills
 * one nullable local per key as the keys arrive in any order, and it skips unknown keys. It builds
 * the model only after endObject and fails on the first missing field in constructor order. An
 * explicit null for any key fails at once, while the object is still being read. toJson writes all
 * eleven keys in the declared order and rejects a null value.
 */
package inv.feature.corpactionsbuybacks.impl.data.models.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import text.TextBuilders

public class CancellationVelnoTroOrderRqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancellationVelnoTroOrderRq>() {
  /**
   * Each key's position in this list is the branch number that selectName returns:
   * simpleSignatureTime gives 0, quantity gives 9 and orderId gives 10, while any other key gives
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("simpleSignatureTime",
      "melteNorId", "isin", "reference", "cancellationPrice", "cancellationPriceCurrencyCode",
      "orderType", "agreementNumber", "accountNumber", "quantity", "orderId")

  /**
   * All eight string fields share this adapter, although the lookup passes only the name of the
   * first field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "simpleSignatureTime")

  /**
   * Shared by melteNorId and orderId. A JSON number outside Int range, or one with a fraction,
   * fails to read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "melteNorId")

  /**
   * This adapter is used only for quantity. A fractional number such as 1.5, or a number beyond
   * Long range, fails to read.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "quantity")

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): CancellationVelnoTroOrderRq {
    reader.beginObject()
    var simpleSignatureTime: String? = null
    // The locals are boxed and nullable, so null means the key has not been seen yet, for the
    // numeric fields as well.
    var melteNorId: Int? = null
    var isin: String? = null
    var reference: String? = null
    var cancellationPrice: String? = null
    var cancellationPriceCurrencyCode: String? = null
    var orderType: String? = null
    var agreementNumber: String? = null
    var accountNumber: String? = null
    var quantity: Long? = null
    var orderId: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          simpleSignatureTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "simpleSignatureTime", "simpleSignatureTime", reader)
        }
        1 -> {
          // A repeated key overwrites the earlier value, so melteNorId 5 followed by melteNorId 7
          // leaves 7.
          melteNorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("melteNorId",
              "melteNorId", reader)
        }
        2 -> {
          isin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isin", "isin",
              reader)
        }
        3 -> {
          reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
              "reference", reader)
        }
        4 -> {
          cancellationPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "cancellationPrice", "cancellationPrice", reader)
        }
        5 -> {
          cancellationPriceCurrencyCode = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("cancellationPriceCurrencyCode",
                  "cancellationPriceCurrencyCode", reader)
        }
        6 -> {
          orderType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderType",
              "orderType", reader)
        }
        7 -> {
          agreementNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "agreementNumber", "agreementNumber", reader)
        }
        8 -> {
          accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "accountNumber", "accountNumber", reader)
        }
        9 -> {
          quantity = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
              "quantity", reader)
        }
        10 -> {
          orderId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
              "orderId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name and its whole value must both
          // be skipped to keep the reader in step with the JSON.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All the presence checks happen here, after endObject. If isin and orderId are both absent,
    // the error names isin, because isin comes first in this list.
    return CancellationVelnoTroOrderRq(
        simpleSignatureTime = simpleSignatureTime ?: throw Util.missingProperty(
            "simpleSignatureTime", "simpleSignatureTime", reader),
        melteNorId = melteNorId.let {
          // let only wraps the elvis, so the Int passed to the constructor is never null.
          it ?: throw Util.missingProperty("melteNorId", "melteNorId", reader)
        },
        isin = isin ?: throw Util.missingProperty("isin", "isin", reader),
        reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
        cancellationPrice = cancellationPrice ?: throw Util.missingProperty("cancellationPrice",
            "cancellationPrice", reader),
        cancellationPriceCurrencyCode = cancellationPriceCurrencyCode ?:
            throw Util.missingProperty("cancellationPriceCurrencyCode",
                "cancellationPriceCurrencyCode", reader),
        orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
        agreementNumber = agreementNumber ?: throw Util.missingProperty("agreementNumber",
            "agreementNumber", reader),
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
            "accountNumber", reader),
        quantity = quantity.let {
          it ?: throw Util.missingProperty("quantity", "quantity", reader)
        },
        orderId = orderId.let {
          it ?: throw Util.missingProperty("orderId", "orderId", reader)
        }
    )
  }

  @Suppress("NAME_SHADOWING")
  public override fun toJson(writer: JsonWriter, value: CancellationVelnoTroOrderRq?) {
    if (value == null) {
      // This adapter on its own throws on null, so writing nullable values needs the nullSafe
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is always written, in the same order as the options list.
    writer.name("simpleSignatureTime")
    stringAdapter.toJson(writer, value.simpleSignatureTime)
    writer.name("melteNorId")
    intAdapter.toJson(writer, value.melteNorId)
    writer.name("isin")
    stringAdapter.toJson(writer, value.isin)
    writer.name("reference")
    stringAdapter.toJson(writer, value.reference)
    writer.name("cancellationPrice")
    stringAdapter.toJson(writer, value.cancellationPrice)
    writer.name("cancellationPriceCurrencyCode")
    stringAdapter.toJson(writer, value.cancellationPriceCurrencyCode)
    writer.name("orderType")
    stringAdapter.toJson(writer, value.orderType)
    writer.name("agreementNumber")
    stringAdapter.toJson(writer, value.agreementNumber)
    writer.name("accountNumber")
    stringAdapter.toJson(writer, value.accountNumber)
    writer.name("quantity")
    // quantity is written as a JSON number, unlike the price, which goes out as a string.
    longAdapter.toJson(writer, value.quantity)
    writer.name("orderId")
    intAdapter.toJson(writer, value.orderId)
    writer.endObject()
  }

  /**
   * The label names only the model, so logging the adapter shows no field values.
   */
  public override fun toString(): String = TextBuilders.build(52,
      "GeneratedJsonAdapter(CancellationVelnoTroOrderRq)")
}
