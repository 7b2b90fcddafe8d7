/*
 * Moshi adapter that converts IboCreateOrderRequest to and from a JSON object with fifteen keys.
 * fromJson walks the object once and stores each matched value in a local. For each of the five
 * defaulted nullable fields it sees, it clears a bit in mask0. After endObject it checks the
 * required fields and calls either the plain constructor or, when any defaulted key was absent, a
 * cached reflective defaults constructor. toJson writes all fifteen keys in constructor order. The
 * options list, the when branches, the mask bits and the constructor signature must stay aligned
 * with the class's parameter order.
 */
package inv.feature.dcm.initial.info.impl.data.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.math.BigDecimal

class IboCreateOrderRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IboCreateOrderRequest>() {

    /**
     * selectName returns the index of the matched name in this list. Each position here is
     * therefore both the branch number in fromJson and the constructor parameter index used for
     * that field's mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "simpleSignature", "simpleSignatureTime",
            "isin", "investmentValue", "investmentValueCurrencyCode", "desiredQuantity",
            "couponRate", "clientAccount", "offeringCouponLowerBound", "offeringCouponUpperBound",
            "accruedInterest", "accruedInterestCurrencyCode", "commissionAmount", "commissionCurrencyCode")

    /**
     * Shared by the six required string fields; when it returns null, the caller turns that into
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Used for the three required decimals: investmentValue, couponRate and
     * offeringCouponUpperBound.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "investmentValue")

    /**
     * Requested for the primitive long type, matching desiredQuantity's non-null Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "desiredQuantity")

    /**
     * Serves offeringCouponLowerBound, accruedInterest and commissionAmount; a JSON null is kept
     * as null instead of raising an error.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "offeringCouponLowerBound")

    /**
     * Serves the two nullable currency code fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "accruedInterestCurrencyCode")

    @Volatile
    private var constructorRef: Constructor<IboCreateOrderRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "IboCreateOrderRequest" + ")"

    override fun fromJson(reader: JsonReader): IboCreateOrderRequest {
        var id: String? = null
        var simpleSignature: String? = null
        var simpleSignatureTime: String? = null
        var isin: String? = null
        var investmentValue: BigDecimal? = null
        var investmentValueCurrencyCode: String? = null
        var desiredQuantity: Long? = null
        var couponRate: BigDecimal? = null
        var clientAccount: String? = null
        var offeringCouponLowerBound: BigDecimal? = null
        var offeringCouponUpperBound: BigDecimal? = null
        var accruedInterest: BigDecimal? = null
        var accruedInterestCurrencyCode: String? = null
        var commissionAmount: BigDecimal? = null
        var commissionCurrencyCode: String? = null
        // Starts with every bit set. Bits 9, 11, 12, 13 and 14 are cleared as the matching
        // defaulted keys are read, while bits for required fields stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both the name and its value
                    // are skipped and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Required fields reject an explicit JSON null at once through unexpectedNull,
                    // while absence is caught later with missingProperty. A repeated key simply
                    // overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    simpleSignature = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("simpleSignature", "simpleSignature", reader)
                }
                2 -> {
                    simpleSignatureTime = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("simpleSignatureTime", "simpleSignatureTime", reader)
                }
                3 -> {
                    isin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isin", "isin", reader)
                }
                4 -> {
                    investmentValue = bigDecimalAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("investmentValue", "investmentValue", reader)
                }
                5 -> {
                    investmentValueCurrencyCode = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("investmentValueCurrencyCode", "investmentValueCurrencyCode", reader)
                }
                6 -> {
                    desiredQuantity = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("desiredQuantity", "desiredQuantity", reader)
                }
                7 -> {
                    couponRate = bigDecimalAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("couponRate", "couponRate", reader)
                }
                8 -> {
                    clientAccount = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("clientAccount", "clientAccount", reader)
                }
                9 -> {
                    offeringCouponLowerBound = nullableBigDecimalAdapter.fromJson(reader)
                    // Clears bit 9 (512) even when the value is JSON null. An explicit null
                    // therefore counts as supplied, and the direct constructor can still be used.
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    // Although it sits between optional fields, offeringCouponUpperBound is
                    // required and has no mask bit.
                    offeringCouponUpperBound = bigDecimalAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("offeringCouponUpperBound", "offeringCouponUpperBound", reader)
                }
                11 -> {
                    accruedInterest = nullableBigDecimalAdapter.fromJson(reader)
                    // Bits 11 to 14 (2048, 4096, 8192, 16384) follow the parameter positions of
                    // the remaining defaulted fields.
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    accruedInterestCurrencyCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    commissionAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    commissionCurrencyCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
            }
        }
        reader.endObject()
        // 0xffff85ff is -1 with bits 9, 11, 12, 13 and 14 cleared (512+2048+4096+8192+16384 =
        // 0x7a00). It matches only when all five defaulted keys appeared, whether with values or
        // with nulls.
        if (mask0 == 0xffff85ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return IboCreateOrderRequest(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    simpleSignature = simpleSignature ?: throw Util.missingProperty("simpleSignature",
                            "simpleSignature", reader),
                    simpleSignatureTime = simpleSignatureTime ?: throw Util.missingProperty("simpleSignatureTime",
                            "simpleSignatureTime", reader),
                    isin = isin ?: throw Util.missingProperty("isin", "isin", reader),
                    investmentValue = investmentValue ?: throw Util.missingProperty("investmentValue",
                            "investmentValue", reader),
                    investmentValueCurrencyCode = investmentValueCurrencyCode ?: throw
                    Util.missingProperty("investmentValueCurrencyCode", "investmentValueCurrencyCode", reader),
                    desiredQuantity = desiredQuantity ?: throw Util.missingProperty("desiredQuantity",
                            "desiredQuantity", reader),
                    couponRate = couponRate ?: throw Util.missingProperty("couponRate", "couponRate", reader),
                    clientAccount = clientAccount ?: throw Util.missingProperty("clientAccount",
                            "clientAccount", reader),
                    offeringCouponLowerBound = offeringCouponLowerBound,
                    offeringCouponUpperBound = offeringCouponUpperBound ?: throw
                    Util.missingProperty("offeringCouponUpperBound", "offeringCouponUpperBound", reader),
                    accruedInterest = accruedInterest,
                    accruedInterestCurrencyCode = accruedInterestCurrencyCode,
                    commissionAmount = commissionAmount,
                    commissionCurrencyCode = commissionCurrencyCode)
        } else {
            // Reflectively invoke the synthetic defaults constructor, then the object is fully initialized
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<IboCreateOrderRequest> =
                    this.constructorRef ?:
            IboCreateOrderRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, BigDecimal::class.java,
                    String::class.java, Long::class.java, BigDecimal::class.java, String::class.java,
                    BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
                    String::class.java, BigDecimal::class.java, String::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The lookup above must list the fifteen constructor parameter types in order,
            // followed by the Int mask and the default-constructor marker. Example: JSON without
            // commissionAmount and commissionCurrencyCode leaves mask0 at 0xffffe5ff, with bits 13
            // and 14 still set, so the constructor substitutes their null defaults. Because every
            // default here is null, the result is the same as passing null explicitly. Required
            // fields still throw missingProperty before the call.
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                    simpleSignature ?: throw Util.missingProperty("simpleSignature", "simpleSignature", reader),
                    simpleSignatureTime ?: throw Util.missingProperty("simpleSignatureTime", "simpleSignatureTime",
                            reader),
                    isin ?: throw Util.missingProperty("isin", "isin", reader),
                    investmentValue ?: throw Util.missingProperty("investmentValue", "investmentValue", reader),
                    investmentValueCurrencyCode ?: throw Util.missingProperty("investmentValueCurrencyCode",
                            "investmentValueCurrencyCode", reader),
                    desiredQuantity ?: throw Util.missingProperty("desiredQuantity", "desiredQuantity",
                            reader), couponRate ?: throw Util.missingProperty("couponRate", "couponRate", reader),
                    clientAccount ?: throw Util.missingProperty("clientAccount", "clientAccount", reader),
                    offeringCouponLowerBound,
                    offeringCouponUpperBound ?: throw Util.missingProperty("offeringCouponUpperBound",
                            "offeringCouponUpperBound", reader),
                    accruedInterest, accruedInterestCurrencyCode,
                    commissionAmount, commissionCurrencyCode, mask0, null)
        }
    }

    /**
     * Throws for a null value instead of writing JSON null. A non-null value is written as all
     * fifteen keys, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: IboCreateOrderRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " + "nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("simpleSignature")
        stringAdapter.toJson(writer, value.simpleSignature)
        writer.name("simpleSignatureTime")
        stringAdapter.toJson(writer, value.simpleSignatureTime)
        writer.name("isin")
        stringAdapter.toJson(writer, value.isin)
        writer.name("investmentValue")
        bigDecimalAdapter.toJson(writer, value.investmentValue)
        writer.name("investmentValueCurrencyCode")
        stringAdapter.toJson(writer, value.investmentValueCurrencyCode)
        writer.name("desiredQuantity")
        longAdapter.toJson(writer, value.desiredQuantity)
        writer.name("couponRate")
        bigDecimalAdapter.toJson(writer, value.couponRate)
        writer.name("clientAccount")
        stringAdapter.toJson(writer, value.clientAccount)
        writer.name("offeringCouponLowerBound")
        // Nullable fields go through nullable adapters, so a null property reaches the writer as a
        // null value. Whether its key then appears depends on the writer's serializeNulls setting.
        nullableBigDecimalAdapter.toJson(writer, value.offeringCouponLowerBound)
        writer.name("offeringCouponUpperBound")
        // offeringCouponUpperBound is non-null in the class, so it uses the plain decimal adapter.
        bigDecimalAdapter.toJson(writer, value.offeringCouponUpperBound)
        writer.name("accruedInterest")
        nullableBigDecimalAdapter.toJson(writer, value.accruedInterest)
        writer.name("accruedInterestCurrencyCode")
        nullableStringAdapter.toJson(writer, value.accruedInterestCurrencyCode)
        writer.name("commissionAmount")
        nullableBigDecimalAdapter.toJson(writer, value.commissionAmount)
        writer.name("commissionCurrencyCode")
        nullableStringAdapter.toJson(writer, value.commissionCurrencyCode)
        writer.endObject()
    }
}
