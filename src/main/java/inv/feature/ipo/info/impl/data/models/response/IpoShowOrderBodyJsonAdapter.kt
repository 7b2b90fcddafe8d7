/*
 * Converts IpoShowOrderBody to and from JSON for Moshi. fromJson walks the object once and matches
 * each key by position against the options table. It stores each value in a local nullable
 * variable, and only after the closing brace does it build the body, throwing for any required
 * field still unset. toJson writes all 28 keys in the same fixed order under their JSON names, so
 * its output uses exactly the keys fromJson reads. The per-type delegate adapters are looked up
 * from the Moshi instance once, at construction, and both directions share them.
 */
package inv.feature.ipo.info.impl.data.models.response

import util.ListHashHelper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.math.BigDecimal

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only to look up the delegate adapters below. The class keeps no state
 * between calls, so one instance can serve repeated reads and writes.
 */
public class IpoShowOrderBodyJsonAdapter(moshi: Moshi) : JsonAdapter<IpoShowOrderBody>() {
  /**
   * selectName returns the position of the matched key in this list, or -1 when no key matches.
   * The order here must therefore match the branch numbers in fromJson: isin sits at position 14
   * and lands in branch 14. Inserting a key in the middle would shift every later branch onto the
   * wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderStatus", "orderId", "logoUrlSmall",
      "issuerShortName", "investmentValue", "investmentValueCurrencyCode", "paymentValue", "paymentCurrencyCode",
      "commissionAmount", "commissionCurrencyCode", "desiredQuantityHint", "desiredQuantity", "actualQuantity",
      "clientAccount", "isin", "commissionHint", "creationDate", "cancellationDate", "executionDate", "errorText",
      "orderType", "ticker", "pricePlaceMin", "pricePlaceMax", "currency", "typeClassification", "endRegistration",
      "isPossibleCancel")


  /**
   * The last argument names the field in Moshi's error messages. Nullability is not decided by the
   * adapter; each call site in fromJson chooses whether to throw on null or keep it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderStatus")

  /**
   * This is requested with the same type as stringAdapter. It serves the optional string fields,
   * whose call sites store a JSON null as null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "logoUrlSmall")

  /**
   * No number parsing happens in this class. The adapter the Moshi instance holds for BigDecimal
   * decides which JSON tokens it accepts and how they are converted.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "investmentValue")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "paymentValue")

  /**
   * javaObjectType asks for the boxed Integer rather than the primitive int, so the adapter can
   * return null for desiredQuantity and actualQuantity.
   */
  private val nullableIntegerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "desiredQuantity")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPossibleCancel")

  /**
   * Reads one JSON object. Each local starts as null, meaning the key has not been seen yet, and a
   * repeated key overwrites the earlier value. Example: for an object holding only orderStatus X,
   * the loop ends with only orderStatus set. The constructor call then throws missingProperty for
   * orderId, the first required argument that is still null.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): IpoShowOrderBody {
    var orderStatus: String? = null
    var orderId: String? = null
    var logoUrlSmall: String? = null
    var issuerShortName: String? = null
    var investmentValue: BigDecimal? = null
    var investmentValueCurrencyCode: String? = null
    var paymentValue: BigDecimal? = null
    var paymentCurrencyCode: String? = null
    var commissionAmount: BigDecimal? = null
    var commissionCurrencyCode: String? = null
    var desiredQuantityHint: String? = null
    var desiredQuantity: Int? = null
    var actualQuantity: Int? = null
    var clientAccount: String? = null
    var isin: String? = null
    var commissionHint: String? = null
    var creationDate: String? = null
    var cancellationDate: String? = null
    var executionDate: String? = null
    var errorText: String? = null
    var orderType: String? = null
    var ticker: String? = null
    // The locals keep the JSON key names. pricePlaceMin, pricePlaceMax and typeClassification are
    // moved to minPrice, maxPrice and type only when the body is built.
    var pricePlaceMin: BigDecimal? = null
    var pricePlaceMax: BigDecimal? = null
    var currency: String? = null
    var typeClassification: String? = null
    var endRegistration: String? = null
    var isPossibleCancel: Boolean? = null

    // beginObject throws if the next token does not open an object, so an array or a bare value
    // fails before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch must consume exactly one value so that the reader is left on the next name.
      // Optional fields keep an explicit JSON null as null.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with Util.unexpectedNull. A missing key fails
        // later with Util.missingProperty, when the object is built.
        0 -> orderStatus = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orderStatus", "orderStatus", reader)

        1 -> orderId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orderId", "orderId", reader)

        2 -> logoUrlSmall = nullableStringAdapter.fromJson(reader)

        3 -> issuerShortName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("issuerShortName", "issuerShortName", reader)

        4 -> investmentValue = bigDecimalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("investmentValue", "investmentValue", reader)

        5 -> investmentValueCurrencyCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("investmentValueCurrencyCode", "investmentValueCurrencyCode", reader)

        6 -> paymentValue = nullableBigDecimalAdapter.fromJson(reader)

        7 -> paymentCurrencyCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentCurrencyCode", "paymentCurrencyCode", reader)

        8 -> commissionAmount = bigDecimalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("commissionAmount", "commissionAmount", reader)

        9 -> commissionCurrencyCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("commissionCurrencyCode", "commissionCurrencyCode", reader)

        10 -> desiredQuantityHint = nullableStringAdapter.fromJson(reader)

        // JsonReader.nextInt rejects fractional or out-of-range numbers, so a quantity of 1.5
        // fails instead of being rounded.
        11 -> desiredQuantity = nullableIntegerAdapter.fromJson(reader)

        12 -> actualQuantity = nullableIntegerAdapter.fromJson(reader)

        13 -> clientAccount = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientAccount", "clientAccount", reader)

        14 -> isin = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isin", "isin", reader)

        15 -> commissionHint = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("commissionHint", "commissionHint", reader)

        16 -> creationDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("creationDate", "creationDate", reader)

        17 -> cancellationDate = nullableStringAdapter.fromJson(reader)

        18 -> executionDate = nullableStringAdapter.fromJson(reader)

        19 -> errorText = nullableStringAdapter.fromJson(reader)

        20 -> orderType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orderType", "orderType", reader)

        21 -> ticker = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ticker", "ticker", reader)

        22 -> pricePlaceMin = nullableBigDecimalAdapter.fromJson(reader)

        23 -> pricePlaceMax = nullableBigDecimalAdapter.fromJson(reader)

        24 -> currency = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currency", "currency", reader)

        25 -> typeClassification = stringAdapter.fromJson(reader) ?: throw
            // Here the error reports the Kotlin property name type next to the JSON key
            // typeClassification. For every other field the two names are the same.
            Util.unexpectedNull("type", "typeClassification", reader)

        26 -> endRegistration = nullableStringAdapter.fromJson(reader)

        // The value must be a JSON boolean token. A quoted true is a string, and the Boolean
        // adapter rejects it.
        27 -> isPossibleCancel = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isPossibleCancel", "isPossibleCancel", reader)

        -1 -> {
          // A key not in options is skipped together with its whole value, nested objects
          // included, so extra fields in the response do not stop parsing. The exception is a
          // reader configured to fail on unknown names.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader just past this object for any enclosing
    // adapter that continues reading.
    reader.endObject()
    // Named arguments are evaluated in written order, so when several required fields are missing,
    // the error names the first one in this list. Optional values pass through unchanged,
    // including null.
    return IpoShowOrderBody(orderStatus = orderStatus ?: throw
        Util.missingProperty("orderStatus", "orderStatus", reader), orderId = orderId ?: throw
        Util.missingProperty("orderId", "orderId", reader), logoUrlSmall = logoUrlSmall, issuerShortName =
        issuerShortName ?: throw Util.missingProperty("issuerShortName", "issuerShortName", reader),
        investmentValue = investmentValue ?: throw Util.missingProperty("investmentValue", "investmentValue",
        reader), investmentValueCurrencyCode = investmentValueCurrencyCode ?: throw
        Util.missingProperty("investmentValueCurrencyCode", "investmentValueCurrencyCode", reader),
        paymentValue = paymentValue, paymentCurrencyCode = paymentCurrencyCode ?: throw
        Util.missingProperty("paymentCurrencyCode", "paymentCurrencyCode", reader), commissionAmount =
        commissionAmount ?: throw Util.missingProperty("commissionAmount", "commissionAmount", reader),
        commissionCurrencyCode = commissionCurrencyCode ?: throw Util.missingProperty("commissionCurrencyCode",
        "commissionCurrencyCode", reader), desiredQuantityHint = desiredQuantityHint, desiredQuantity =
        desiredQuantity, actualQuantity = actualQuantity, clientAccount = clientAccount ?: throw
        Util.missingProperty("clientAccount", "clientAccount", reader), isin = isin ?: throw
        Util.missingProperty("isin", "isin", reader), commissionHint = commissionHint ?: throw
        Util.missingProperty("commissionHint", "commissionHint", reader), creationDate = creationDate ?: throw
        Util.missingProperty("creationDate", "creationDate", reader), cancellationDate = cancellationDate,
        executionDate = executionDate, errorText = errorText, orderType = orderType ?: throw
        Util.missingProperty("orderType", "orderType", reader), ticker = ticker ?: throw
        Util.missingProperty("ticker", "ticker", reader), minPrice = pricePlaceMin, maxPrice = pricePlaceMax,
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader), type =
        typeClassification ?: throw Util.missingProperty("type", "typeClassification", reader),
        endRegistration = endRegistration, isPossibleCancel = isPossibleCancel ?: throw
        Util.missingProperty("isPossibleCancel", "isPossibleCancel", reader))
  }

  /**
   * Writes every property under its JSON key, in options order. Null optional values go through
   * the nullable adapters, and the writer's serializeNulls setting decides whether they appear as
   * JSON null or are left out.
   */
  public override fun toJson(writer: JsonWriter, value_: IpoShowOrderBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("orderStatus")
    stringAdapter.toJson(writer, value_.orderStatus)

    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)

    writer.name("logoUrlSmall")
    nullableStringAdapter.toJson(writer, value_.logoUrlSmall)

    writer.name("issuerShortName")
    stringAdapter.toJson(writer, value_.issuerShortName)

    writer.name("investmentValue")
    bigDecimalAdapter.toJson(writer, value_.investmentValue)

    writer.name("investmentValueCurrencyCode")
    stringAdapter.toJson(writer, value_.investmentValueCurrencyCode)

    writer.name("paymentValue")
    nullableBigDecimalAdapter.toJson(writer, value_.paymentValue)

    writer.name("paymentCurrencyCode")
    stringAdapter.toJson(writer, value_.paymentCurrencyCode)

    writer.name("commissionAmount")
    bigDecimalAdapter.toJson(writer, value_.commissionAmount)

    writer.name("commissionCurrencyCode")
    stringAdapter.toJson(writer, value_.commissionCurrencyCode)

    writer.name("desiredQuantityHint")
    nullableStringAdapter.toJson(writer, value_.desiredQuantityHint)

    writer.name("desiredQuantity")
    nullableIntegerAdapter.toJson(writer, value_.desiredQuantity)

    writer.name("actualQuantity")
    nullableIntegerAdapter.toJson(writer, value_.actualQuantity)

    writer.name("clientAccount")
    stringAdapter.toJson(writer, value_.clientAccount)

    writer.name("isin")
    stringAdapter.toJson(writer, value_.isin)

    writer.name("commissionHint")
    stringAdapter.toJson(writer, value_.commissionHint)

    writer.name("creationDate")
    stringAdapter.toJson(writer, value_.creationDate)

    writer.name("cancellationDate")
    nullableStringAdapter.toJson(writer, value_.cancellationDate)

    writer.name("executionDate")
    nullableStringAdapter.toJson(writer, value_.executionDate)

    writer.name("errorText")
    nullableStringAdapter.toJson(writer, value_.errorText)

    writer.name("orderType")
    stringAdapter.toJson(writer, value_.orderType)

    writer.name("ticker")
    stringAdapter.toJson(writer, value_.ticker)

    // minPrice and maxPrice are written under pricePlaceMin and pricePlaceMax, the same keys
    // fromJson reads, so the renaming holds in both directions.
    writer.name("pricePlaceMin")
    nullableBigDecimalAdapter.toJson(writer, value_.minPrice)

    writer.name("pricePlaceMax")
    nullableBigDecimalAdapter.toJson(writer, value_.maxPrice)

    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)

    // type is written as typeClassification to match the key read at position 25 of options.
    writer.name("typeClassification")
    stringAdapter.toJson(writer, value_.type)

    writer.name("endRegistration")
    nullableStringAdapter.toJson(writer, value_.endRegistration)

    writer.name("isPossibleCancel")
    booleanAdapter.toJson(writer, value_.isPossibleCancel)

    writer.endObject()
  }

  /**
   * Returns a fixed description used when the adapter is printed. ListHashHelper builds it from
   * the label shown.
   */
  public override fun toString(): String = ListHashHelper.buildString(38, "GeneratedJsonAdapter(IpoShowOrderBody)")
}
