/*
 * Converts an IboOrderDetails to and from a flat JSON object with 29 keys by delegating each value
 * to a Moshi adapter chosen by its type. The constructor resolves seven per-type adapters once,
 * and both directions reuse them for every field of that type. fromJson matches each key to its
 * position in fieldOptions, collects the values in nullable locals, and then checks that the 17
 * required ones were present before it calls the constructor. toJson writes the same keys in the
 * same order, so its output reads back through the index fast path.
 */
package inv.feature.dcm.initial.info.api.data.models

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * Сгенерированный JSON-адаптер для класса данных [IboOrderDetails].
 *
 * Этот класс реализует [JsonAdapter] и отвечает за сериализацию и десериализацию [IboOrderDetails]
 * в JSON. Он использует [Moshi] для создания отдельных адаптеров для каждого поля.
 *
 * @param moshi Экземпляр [Moshi], используемый для создания адаптеров.
 */
class IboOrderDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IboOrderDetails>() {
  /**
   * The position of each name here is the number that selectName returns, and the when branches in
   * fromJson depend on it. Inserting a name in the middle shifts every later index, so the
   * branches must be renumbered to match.
   */
  private val fieldOptions: JsonReader.Options =
    JsonReader.Options.of(
      "orderStatus", "orderId", "bondSeries", "logoUrl", "issuerShortName",
      "investmentValue", "investmentValueCurrencyCode",
      "nominalValue", "nominalCurrencyCode",
      "paymentValue", "paymentCurrencyCode",
      "accruedInterest", "accruedInterestCurrencyCode",
      "commissionAmount", "commissionCurrencyCode",
      "offeringPriceInPercent", "desiredQuantity", "actualQuantity", "couponRate",
      "clientAccount", "isin", "commissionHint",
      "creationDate", "cancellationDate", "executionDate", "errorText",
      "orderType", "offeringPriceHint", "isPossibleToCancel",
    )
  /**
   * A single String adapter serves every required String field, even though the lookup is labelled
   * with only one field name. Moshi resolves it eagerly in the constructor.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "orderStatus",
    )
  /**
   * The same String type as stringAdapter, but typed as nullable so that optional fields such as
   * logoUrl and errorText can hold a JSON null without throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "logoUrl",
    )
  /**
   * Moshi resolves BigDecimal from whatever adapters the given Moshi instance provides. Because
   * the lookup runs here in the constructor, a missing BigDecimal adapter makes building this
   * adapter fail rather than a later read.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
    moshi.adapter(
      BigDecimal::class.java,
      emptySet(),
      "investmentValue",
    )
  /**
   * The nullable counterpart of bigDecimalAdapter, used for accruedInterest, commissionAmount and
   * couponRate.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
    moshi.adapter(
      BigDecimal::class.java,
      emptySet(),
      "accruedInterest",
    )
  /**
   * The adapter is requested for the primitive int type because desiredQuantity is required. A
   * JSON null for that key is rejected rather than passed through.
   */
  private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(
      Int::class.javaPrimitiveType!!,
      emptySet(),
      "desiredQuantity",
    )
  /**
   * The adapter is requested for the boxed Integer type so that actualQuantity can read and write
   * a JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(
      Int::class.javaObjectType,
      emptySet(),
      "actualQuantity",
    )
  /**
   * The adapter is requested for the primitive boolean type because isPossibleToCancel is required
   * and has no nullable form.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(
      Boolean::class.javaPrimitiveType!!,
      emptySet(),
      "isPossibleToCancel",
    )

  /**
   * The number 37 equals the character count of the literal
   * "GeneratedJsonAdapter(IboOrderDetails)".
   */
  override fun toString(): String = ListHashHelper.buildString(37, "GeneratedJsonAdapter(IboOrderDetails)")

  /**
   * Десериализует JSON в объект [IboOrderDetails] с использованием [JsonReader].
   * Если обязательное поле отсутствует или его значение равно null, бросается исключение.
   *
   * @param reader [JsonReader], содержащий JSON-данные.
   * @return Десериализованный объект [IboOrderDetails].
   */
  override fun fromJson(reader: JsonReader): IboOrderDetails {
    @Suppress("NAME_SHADOWING")
    var reader: JsonReader = reader
    // Fails unless the next token is the start of an object, so a top-level array or a JSON null
    // is rejected here.
    reader.beginObject()

    // Every holder starts as null, even for non-null properties, so that the checks after the loop
    // can tell an absent key from a present one.
    var orderStatus: String? = null
    var orderId: String? = null
    var bondSeries: String? = null
    var logoUrl: String? = null
    var issuerShortName: String? = null
    var investmentValue: BigDecimal? = null
    var investmentValueCurrencyCode: String? = null
    var nominalValue: BigDecimal? = null
    var nominalCurrencyCode: String? = null
    var paymentValue: BigDecimal? = null
    var paymentCurrencyCode: String? = null
    var accruedInterest: BigDecimal? = null
    var accruedInterestCurrencyCode: String? = null
    var commissionAmount: BigDecimal? = null
    var commissionCurrencyCode: String? = null
    var offeringPriceInPercent: BigDecimal? = null
    var desiredQuantity: Int? = null
    var actualQuantity: Int? = null
    var couponRate: BigDecimal? = null
    var clientAccount: String? = null
    var isin: String? = null
    var commissionHint: String? = null
    var creationDate: String? = null
    var cancellationDate: String? = null
    var executionDate: String? = null
    var errorText: String? = null
    var orderType: String? = null
    var offeringPriceHint: String? = null
    var isPossibleToCancel: Boolean? = null

    // Reads keys until the object closes. Keys can arrive in any order, and a repeated key simply
    // overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      // selectName returns the position of the key in fieldOptions, or -1 for a key that is not
      // listed.
      when (reader.selectName(fieldOptions)) {
        // For a required field, an explicit JSON null fails right away with unexpectedNull. A key
        // that is absent is caught only after the loop, with missingProperty. For example,
        // {"orderStatus": null} fails here, while {} fails at the first check after endObject.
        0 ->
          orderStatus =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "orderStatus",
                "orderStatus",
                reader,
              )

        1 ->
          orderId =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "orderId",
                "orderId",
                reader,
              )

        2 ->
          bondSeries =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "bondSeries",
                "bondSeries",
                reader,
              )

        // Optional fields accept a JSON null and leave the holder null. Because the holder is also
        // null when the key is absent, the constructed object cannot show which of the two
        // happened.
        3 -> logoUrl = nullableStringAdapter.fromJson(reader)
        4 ->
          issuerShortName =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "issuerShortName",
                "issuerShortName",
                reader,
              )

        5 ->
          investmentValue =
            bigDecimalAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "investmentValue",
                "investmentValue",
                reader,
              )

        6 ->
          investmentValueCurrencyCode =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "investmentValueCurrencyCode",
                "investmentValueCurrencyCode",
                reader,
              )

        7 ->
          nominalValue =
            bigDecimalAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "nominalValue",
                "nominalValue",
                reader,
              )

        8 ->
          nominalCurrencyCode =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "nominalCurrencyCode",
                "nominalCurrencyCode",
                reader,
              )

        9 ->
          paymentValue =
            bigDecimalAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "paymentValue",
                "paymentValue",
                reader,
              )

        10 ->
          paymentCurrencyCode =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "paymentCurrencyCode",
                "paymentCurrencyCode",
                reader,
              )

        // Branches 11 to 14 are all optional and are never checked after the loop, so an amount
        // can arrive without its currency code, and a currency code without its amount.
        11 -> accruedInterest = nullableBigDecimalAdapter.fromJson(reader)
        12 -> accruedInterestCurrencyCode = nullableStringAdapter.fromJson(reader)
        13 -> commissionAmount = nullableBigDecimalAdapter.fromJson(reader)
        14 -> commissionCurrencyCode = nullableStringAdapter.fromJson(reader)
        15 ->
          offeringPriceInPercent =
            bigDecimalAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "offeringPriceInPercent",
                "offeringPriceInPercent",
                reader,
              )

        // The primitive adapter already refuses a JSON null, so the elvis operator here mainly
        // satisfies the Int? holder type.
        16 ->
          desiredQuantity =
            intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "desiredQuantity",
                "desiredQuantity",
                reader,
              )

        // actualQuantity is optional, unlike desiredQuantity, which is required.
        17 -> actualQuantity = nullableIntAdapter.fromJson(reader)
        18 -> couponRate = nullableBigDecimalAdapter.fromJson(reader)
        19 ->
          clientAccount =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "clientAccount",
                "clientAccount",
                reader,
              )

        20 ->
          isin =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "isin",
                "isin",
                reader,
              )

        21 -> commissionHint = nullableStringAdapter.fromJson(reader)
        22 ->
          creationDate =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "creationDate",
                "creationDate",
                reader,
              )

        23 -> cancellationDate = nullableStringAdapter.fromJson(reader)
        24 -> executionDate = nullableStringAdapter.fromJson(reader)
        25 -> errorText = nullableStringAdapter.fromJson(reader)
        26 ->
          orderType =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "orderType",
                "orderType",
                reader,
              )

        27 -> offeringPriceHint = nullableStringAdapter.fromJson(reader)
        28 ->
          isPossibleToCancel =
            booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "isPossibleToCancel",
                "isPossibleToCancel",
                reader,
              )

        -1 -> {
          // On -1 the name has not been consumed, so skipName must come before skipValue. Unknown
          // keys and their whole values, including nested objects, are discarded without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. Checking after this point means that all keys are seen before
    // any missing field is reported.
    reader.endObject()
    // The checks run in declaration order, and only the first missing required field is reported.
    // A body missing both orderId and isin, for example, reports only orderId.
    if (orderStatus == null) {
      throw Util.missingProperty("orderStatus", "orderStatus", reader)
    }
    if (orderId == null) {
      throw Util.missingProperty("orderId", "orderId", reader)
    }
    if (bondSeries == null) {
      throw Util.missingProperty("bondSeries", "bondSeries", reader)
    }
    if (issuerShortName == null) {
      throw Util.missingProperty("issuerShortName", "issuerShortName", reader)
    }
    if (investmentValue == null) {
      throw Util.missingProperty("investmentValue", "investmentValue", reader)
    }
    if (investmentValueCurrencyCode == null) {
      throw Util.missingProperty("investmentValueCurrencyCode", "investmentValueCurrencyCode", reader)
    }
    if (nominalValue == null) {
      throw Util.missingProperty("nominalValue", "nominalValue", reader)
    }
    if (nominalCurrencyCode == null) {
      throw Util.missingProperty("nominalCurrencyCode", "nominalCurrencyCode", reader)
    }
    if (paymentValue == null) {
      throw Util.missingProperty("paymentValue", "paymentValue", reader)
    }
    if (paymentCurrencyCode == null) {
      throw Util.missingProperty("paymentCurrencyCode", "paymentCurrencyCode", reader)
    }
    if (offeringPriceInPercent == null) {
      throw Util.missingProperty("offeringPriceInPercent", "offeringPriceInPercent", reader)
    }
    if (desiredQuantity == null) {
      throw Util.missingProperty("desiredQuantity", "desiredQuantity", reader)
    }
    if (clientAccount == null) {
      throw Util.missingProperty("clientAccount", "clientAccount", reader)
    }
    if (isin == null) {
      throw Util.missingProperty("isin", "isin", reader)
    }
    if (creationDate == null) {
      throw Util.missingProperty("creationDate", "creationDate", reader)
    }
    if (orderType == null) {
      throw Util.missingProperty("orderType", "orderType", reader)
    }
    if (isPossibleToCancel == null) {
      throw Util.missingProperty("isPossibleToCancel", "isPossibleToCancel", reader)
    }
    // By this point every required holder has passed its null check, so smart casts let the
    // nullable locals fill the non-null parameters. The optional fields pass through as null when
    // they were absent.
    return IboOrderDetails(
      orderStatus = orderStatus,
      orderId = orderId,
      bondSeries = bondSeries,
      logoUrl = logoUrl,
      issuerShortName = issuerShortName,
      investmentValue = investmentValue,
      investmentValueCurrencyCode = investmentValueCurrencyCode,
      nominalValue = nominalValue,
      nominalCurrencyCode = nominalCurrencyCode,
      paymentValue = paymentValue,
      paymentCurrencyCode = paymentCurrencyCode,
      accruedInterest = accruedInterest,
      accruedInterestCurrencyCode = accruedInterestCurrencyCode,
      commissionAmount = commissionAmount,
      commissionCurrencyCode = commissionCurrencyCode,
      offeringPriceInPercent = offeringPriceInPercent,
      desiredQuantity = desiredQuantity,
      actualQuantity = actualQuantity,
      couponRate = couponRate,
      clientAccount = clientAccount,
      isin = isin,
      commissionHint = commissionHint,
      creationDate = creationDate,
      cancellationDate = cancellationDate,
      executionDate = executionDate,
      errorText = errorText,
      orderType = orderType,
      offeringPriceHint = offeringPriceHint,
      isPossibleToCancel = isPossibleToCancel,
    )
  }

  /**
   * Сериализует объект [IboOrderDetails] в JSON и записывает его в [writer].
   *
   * @param writer Писатель, в который будет записан JSON-вывод.
   * @param value Объект [IboOrderDetails] для сериализации.
   * @throws NullPointerException Если [value] равен null.
   */
  override fun toJson(
    writer: JsonWriter,
    value: IboOrderDetails?,
  ) {
    @Suppress("NAME_SHADOWING")
    var writer: JsonWriter = writer
    var value__ = value
    // A null value is not written as a JSON null. Callers that need one must wrap the adapter with
    // nullSafe().
    if (value__ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    val it = value__
    // Keys are written in exactly the order of fieldOptions, so reading back this output matches
    // each name at its expected index.
    writer.beginObject()
    writer.name("orderStatus")
    stringAdapter.toJson(writer, it.orderStatus)
    writer.name("orderId")
    stringAdapter.toJson(writer, it.orderId)
    writer.name("bondSeries")
    stringAdapter.toJson(writer, it.bondSeries)
    writer.name("logoUrl")
    // For optional fields that hold null, Moshi's JsonWriter by default drops the pending name and
    // the null together unless serializeNulls is enabled, so absent and null fields look the same
    // in the output.
    nullableStringAdapter.toJson(writer, it.logoUrl)
    writer.name("issuerShortName")
    stringAdapter.toJson(writer, it.issuerShortName)
    writer.name("investmentValue")
    bigDecimalAdapter.toJson(writer, it.investmentValue)
    writer.name("investmentValueCurrencyCode")
    stringAdapter.toJson(writer, it.investmentValueCurrencyCode)
    writer.name("nominalValue")
    bigDecimalAdapter.toJson(writer, it.nominalValue)
    writer.name("nominalCurrencyCode")
    stringAdapter.toJson(writer, it.nominalCurrencyCode)
    writer.name("paymentValue")
    bigDecimalAdapter.toJson(writer, it.paymentValue)
    writer.name("paymentCurrencyCode")
    stringAdapter.toJson(writer, it.paymentCurrencyCode)
    writer.name("accruedInterest")
    nullableBigDecimalAdapter.toJson(writer, it.accruedInterest)
    writer.name("accruedInterestCurrencyCode")
    nullableStringAdapter.toJson(writer, it.accruedInterestCurrencyCode)
    writer.name("commissionAmount")
    nullableBigDecimalAdapter.toJson(writer, it.commissionAmount)
    writer.name("commissionCurrencyCode")
    nullableStringAdapter.toJson(writer, it.commissionCurrencyCode)
    writer.name("offeringPriceInPercent")
    bigDecimalAdapter.toJson(writer, it.offeringPriceInPercent)
    writer.name("desiredQuantity")
    intAdapter.toJson(writer, it.desiredQuantity)
    writer.name("actualQuantity")
    nullableIntAdapter.toJson(writer, it.actualQuantity)
    writer.name("couponRate")
    nullableBigDecimalAdapter.toJson(writer, it.couponRate)
    writer.name("clientAccount")
    stringAdapter.toJson(writer, it.clientAccount)
    writer.name("isin")
    stringAdapter.toJson(writer, it.isin)
    writer.name("commissionHint")
    nullableStringAdapter.toJson(writer, it.commissionHint)
    writer.name("creationDate")
    stringAdapter.toJson(writer, it.creationDate)
    writer.name("cancellationDate")
    nullableStringAdapter.toJson(writer, it.cancellationDate)
    writer.name("executionDate")
    nullableStringAdapter.toJson(writer, it.executionDate)
    writer.name("errorText")
    nullableStringAdapter.toJson(writer, it.errorText)
    writer.name("orderType")
    stringAdapter.toJson(writer, it.orderType)
    writer.name("offeringPriceHint")
    nullableStringAdapter.toJson(writer, it.offeringPriceHint)
    writer.name("isPossibleToCancel")
    // This is the last key, matching index 28 in fieldOptions. Any new field must be added both
    // here and in fromJson to keep the object round-tripping.
    booleanAdapter.toJson(writer, it.isPossibleToCancel)
    writer.endObject()
  }
}
