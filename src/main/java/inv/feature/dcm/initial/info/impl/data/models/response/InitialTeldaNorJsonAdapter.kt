/*
 * Reads and writes InitialTeldaNor as one JSON object through Moshi, with one key per property.
 * fromJson walks the object's keys and decodes each one with an adapter shared by every key of its
 * value type. It also records in a bit mask which of the five nullable keys were seen. It then
 * calls the ordinary constructor when all five were seen. Otherwise it calls the synthetic
 * defaults constructor, which is found by reflection and cached in constructorRef, so unseen
 * nullable properties take their defaults. toJson writes every property back under the same names,
 * in the same order as the options list.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for InitialTeldaNor. An absent nullable key falls back to the class default. A
 * required key that is absent or null fails the read.
 */
public class InitialTeldaNorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InitialTeldaNor>() {
  /**
   * The position of each name is the index selectName returns: "id" is 0 and
   * "orderRegistrationEndDate" is 14, matching the branches of fromJson. Reordering or inserting a
   * name shifts every later branch. The nullable keys sit at indices 1, 6, 7, 9 and 12, which are
   * also the bits cleared in mask0, because both follow the constructor's parameter order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "logoUrlSmall",
      "issuerShortName", "bondShortName", "circulationPeriodText",
      "isAvailableForUnqualifiedUser", "testId", "revenueLowerBound", "revenueUpperBound",
      "offeringCouponLowerBound", "offeringCouponUpperBound", "offeringPriceInCash",
      "offeringPriceInCashMin", "offeringPriceCurrencyCode", "orderRegistrationEndDate")

  /**
   * stringAdapter decodes all six required string keys. Whether a key is required comes from the
   * null checks in fromJson, not from the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logoUrlSmall")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAvailableForUnqualifiedUser")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null can be read into
   * testId; a primitive int cannot hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "testId")

  /**
   * Both BigDecimal adapters come from the same Moshi lookup and differ only in their Kotlin type.
   * Results from the non-null one are still null-checked in fromJson.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "revenueLowerBound")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "revenueUpperBound")

  @Volatile
  private var constructorRef: Constructor<InitialTeldaNor>? = null

  override fun fromJson(reader: JsonReader): InitialTeldaNor {
    var id: String? = null
    var logoUrlSmall: String? = null
    var issuerShortName: String? = null
    var bondShortName: String? = null
    var circulationPeriodText: String? = null
    var isAvailableForUnqualifiedUser: Boolean? = null
    var testId: Int? = null
    var revenueLowerBound: BigDecimal? = null
    var revenueUpperBound: BigDecimal? = null
    var offeringCouponLowerBound: BigDecimal? = null
    var offeringCouponUpperBound: BigDecimal? = null
    var offeringPriceInCash: BigDecimal? = null
    var offeringPriceInCashMin: BigDecimal? = null
    var offeringPriceCurrencyCode: String? = null
    var orderRegistrationEndDate: String? = null
    // mask0 starts with all 32 bits set. Each nullable key that appears clears its own bit, and
    // required keys never touch it. Any bit still set tells the defaults constructor to use that
    // parameter's default. For example, if only logoUrlSmall is seen among the nullable keys, only
    // bit 1 is cleared and mask0 ends at -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A required key that is present with a JSON null fails here with unexpectedNull. A
          // required key that is absent fails later with missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          logoUrlSmall = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is JSON null, so an explicit null is
          // passed through as null instead of being replaced by the default. 0xfffffffd clears bit
          // 1, which is logoUrlSmall's constructor position.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          issuerShortName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("issuerShortName", "issuerShortName", reader)
        }
        3 -> {
          bondShortName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bondShortName", "bondShortName", reader)
        }
        4 -> {
          circulationPeriodText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("circulationPeriodText", "circulationPeriodText", reader)
        }
        5 -> {
          isAvailableForUnqualifiedUser = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isAvailableForUnqualifiedUser", "isAvailableForUnqualifiedUser",
              reader)
        }
        6 -> {
          testId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          revenueLowerBound = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          revenueUpperBound = bigDecimalAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("revenueUpperBound", "revenueUpperBound", reader)
        }
        9 -> {
          offeringCouponLowerBound = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          offeringCouponUpperBound = bigDecimalAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("offeringCouponUpperBound", "offeringCouponUpperBound", reader)
        }
        11 -> {
          offeringPriceInCash = bigDecimalAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("offeringPriceInCash", "offeringPriceInCash", reader)
        }
        12 -> {
          offeringPriceInCashMin = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          offeringPriceCurrencyCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("offeringPriceCurrencyCode", "offeringPriceCurrencyCode", reader)
        }
        14 -> {
          orderRegistrationEndDate = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("orderRegistrationEndDate", "orderRegistrationEndDate", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value unread and break the next selectName.
          // skipValue discards the whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4803 is -1 with bits 1, 6, 7, 9 and 12 cleared: -1 - (2 + 64 + 128 + 512 + 4096) = -4803.
    // It means all five nullable keys were present, so the plain constructor is enough and no
    // reflection is needed.
    if (mask0 == -4803) {
      return InitialTeldaNor(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        logoUrlSmall = logoUrlSmall,
        issuerShortName = issuerShortName ?: throw Util.missingProperty("issuerShortName",
            "issuerShortName", reader),
        bondShortName = bondShortName ?: throw Util.missingProperty("bondShortName", "bondShortName",
            reader),
        circulationPeriodText = circulationPeriodText ?: throw
            Util.missingProperty("circulationPeriodText", "circulationPeriodText", reader),
        isAvailableForUnqualifiedUser = isAvailableForUnqualifiedUser ?: throw
            Util.missingProperty("isAvailableForUnqualifiedUser", "isAvailableForUnqualifiedUser",
            reader),
        testId = testId,
        revenueLowerBound = revenueLowerBound,
        revenueUpperBound = revenueUpperBound ?: throw Util.missingProperty("revenueUpperBound",
            "revenueUpperBound", reader),
        offeringCouponLowerBound = offeringCouponLowerBound,
        offeringCouponUpperBound = offeringCouponUpperBound ?: throw
            Util.missingProperty("offeringCouponUpperBound", "offeringCouponUpperBound", reader),
        offeringPriceInCash = offeringPriceInCash ?: throw
            Util.missingProperty("offeringPriceInCash", "offeringPriceInCash", reader),
        offeringPriceInCashMin = offeringPriceInCashMin,
        offeringPriceCurrencyCode = offeringPriceCurrencyCode ?: throw
            Util.missingProperty("offeringPriceCurrencyCode", "offeringPriceCurrencyCode", reader),
        orderRegistrationEndDate = orderRegistrationEndDate ?: throw
            Util.missingProperty("orderRegistrationEndDate", "orderRegistrationEndDate", reader)
      )
    } else {
      // The parameter types follow the constructor in order, then an Int for the mask and the
      // marker type. isAvailableForUnqualifiedUser uses primitive boolean and testId uses boxed
      // Integer, matching the JVM signature. Any type or position mismatch makes
      // getDeclaredConstructor throw NoSuchMethodException.
      val localConstructor = constructorRef ?: InitialTeldaNor::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
          BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
          BigDecimal::class.java, BigDecimal::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The arguments follow the same order, with mask0 in the mask slot and null for the marker.
      // Each bit still set in mask0 makes the constructor ignore the null passed for that nullable
      // property and use its default.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          logoUrlSmall,
          issuerShortName ?: throw Util.missingProperty("issuerShortName", "issuerShortName", reader),
          bondShortName ?: throw Util.missingProperty("bondShortName", "bondShortName", reader),
          circulationPeriodText ?: throw Util.missingProperty("circulationPeriodText",
              "circulationPeriodText", reader),
          isAvailableForUnqualifiedUser ?: throw
              Util.missingProperty("isAvailableForUnqualifiedUser", "isAvailableForUnqualifiedUser",
              reader),
          testId,
          revenueLowerBound,
          revenueUpperBound ?: throw Util.missingProperty("revenueUpperBound", "revenueUpperBound",
              reader),
          offeringCouponLowerBound,
          offeringCouponUpperBound ?: throw
              Util.missingProperty("offeringCouponUpperBound", "offeringCouponUpperBound", reader),
          offeringPriceInCash ?: throw Util.missingProperty("offeringPriceInCash",
              "offeringPriceInCash", reader),
          offeringPriceInCashMin,
          offeringPriceCurrencyCode ?: throw
              Util.missingProperty("offeringPriceCurrencyCode", "offeringPriceCurrencyCode", reader),
          orderRegistrationEndDate ?: throw Util.missingProperty("orderRegistrationEndDate",
              "orderRegistrationEndDate", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InitialTeldaNor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, nullable ones included. Whether a null property comes out as a JSON
    // null or is dropped depends on the writer's serializeNulls setting. The names match options,
    // so toJson output reads back through fromJson.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("logoUrlSmall")
    nullableStringAdapter.toJson(writer, value_.logoUrlSmall)
    writer.name("issuerShortName")
    stringAdapter.toJson(writer, value_.issuerShortName)
    writer.name("bondShortName")
    stringAdapter.toJson(writer, value_.bondShortName)
    writer.name("circulationPeriodText")
    stringAdapter.toJson(writer, value_.circulationPeriodText)
    writer.name("isAvailableForUnqualifiedUser")
    booleanAdapter.toJson(writer, value_.isAvailableForUnqualifiedUser)
    writer.name("testId")
    nullableIntAdapter.toJson(writer, value_.testId)
    writer.name("revenueLowerBound")
    nullableBigDecimalAdapter.toJson(writer, value_.revenueLowerBound)
    writer.name("revenueUpperBound")
    bigDecimalAdapter.toJson(writer, value_.revenueUpperBound)
    writer.name("offeringCouponLowerBound")
    nullableBigDecimalAdapter.toJson(writer, value_.offeringCouponLowerBound)
    writer.name("offeringCouponUpperBound")
    bigDecimalAdapter.toJson(writer, value_.offeringCouponUpperBound)
    writer.name("offeringPriceInCash")
    bigDecimalAdapter.toJson(writer, value_.offeringPriceInCash)
    writer.name("offeringPriceInCashMin")
    nullableBigDecimalAdapter.toJson(writer, value_.offeringPriceInCashMin)
    writer.name("offeringPriceCurrencyCode")
    stringAdapter.toJson(writer, value_.offeringPriceCurrencyCode)
    writer.name("orderRegistrationEndDate")
    stringAdapter.toJson(writer, value_.orderRegistrationEndDate)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length of "GeneratedJsonAdapter(InitialTeldaNor)": 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("InitialTeldaNor").append(')') }
}
