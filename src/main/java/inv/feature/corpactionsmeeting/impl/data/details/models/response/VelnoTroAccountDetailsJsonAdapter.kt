/*
 * Converts VelnoTroAccountDetails to and from a JSON object with four required keys: number,
 * balance, sufficiency and agreementNumber. The keys may appear in any order, and each value is
 * read into a nullable local while unknown names are skipped. The object is built only after
 * endObject, so a null or missing key ends the read with an exception. toJson writes all four keys
 * back in a fixed order.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class VelnoTroAccountDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VelnoTroAccountDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("number", "balance", "sufficiency",
      "agreementNumber")

  /**
   * Shared by number and agreementNumber, even though it is looked up under the name number.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "number")

  /**
   * Looked up from the Moshi instance, whose standard adapters do not cover BigDecimal, so an
   * adapter for it has to be registered there.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "balance")

  /**
   * Uses the primitive boolean type, so sufficiency must be a JSON true or false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "sufficiency")

  public override fun fromJson(reader: JsonReader): VelnoTroAccountDetails {
    var number: String? = null
    var balance: BigDecimal? = null
    var sufficiency: Boolean? = null
    var agreementNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> number = stringAdapter.fromJson(reader) ?: throw unexpectedNull("number", "number",
            reader)
        1 -> balance = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("balance", "balance",
            reader)
        2 -> sufficiency = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("sufficiency",
            "sufficiency", reader)
        3 -> agreementNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("agreementNumber",
            "agreementNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with number, balance and sufficiency but no agreementNumber gets this
    // far and fails on the last argument.
    return VelnoTroAccountDetails(
      number = number ?: throw missingProperty("number", "number", reader),
      balance = balance ?: throw missingProperty("balance", "balance", reader),
      sufficiency = sufficiency ?: throw missingProperty("sufficiency", "sufficiency", reader),
      agreementNumber = agreementNumber ?: throw missingProperty("agreementNumber", "agreementNumber", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VelnoTroAccountDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Balance is written with the BigDecimal adapter, so its JSON form depends on how that adapter
    // is registered.
    writer.beginObject()
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.name("balance")
    bigDecimalAdapter.toJson(writer, value_.balance)
    writer.name("sufficiency")
    booleanAdapter.toJson(writer, value_.sufficiency)
    writer.name("agreementNumber")
    stringAdapter.toJson(writer, value_.agreementNumber)
    writer.endObject()
  }

  /**
   * 47 = 21 chars of "GeneratedJsonAdapter(" + 25 of "VelnoTroAccountDetails" + 1 for ')'.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("VelnoTroAccountDetails").append(')') }
}
