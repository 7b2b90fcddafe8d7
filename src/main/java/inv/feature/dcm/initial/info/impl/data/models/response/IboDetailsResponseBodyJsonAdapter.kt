/*
 * Converts between JSON objects and IboDetailsResponseBody in both directions with Moshi: fromJson
 * reads the 34 known keys into local variables, and toJson writes every property back under the
 * same keys. The delegate adapters are looked up once in init, and both directions use them. While
 * reading, a bit mask records which properties that have constructor defaults were present. If all
 * of them were present, the primary constructor is called directly; otherwise a synthetic
 * constructor, found by reflection, receives the mask so the absent properties take their
 * defaults. That constructor is cached in constructorRef after the first lookup, so later reads
 * skip the reflection.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import util.ListHashHelper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor
import java.math.BigDecimal

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only in init to resolve the delegate adapters, and no reference to it
 * is kept. Required properties are enforced by the null checks in fromJson rather than by the
 * delegates themselves.
 */
class IboDetailsResponseBodyJsonAdapter(moshi: Moshi) : JsonAdapter<IboDetailsResponseBody>() {
    /**
     * Used for the BigDecimal properties that must not be null; every read through it in fromJson
     * is paired with an unexpectedNull check.
     */
    val bigDecimalAdapter: JsonAdapter<BigDecimal>

    /**
     * Used only for isAvailableForUnqualifiedUser, the single Boolean property.
     */
    val booleanAdapter: JsonAdapter<Boolean>

    /**
     * The order of the keys fixes the indexes that selectName returns in fromJson. Each index is
     * also the constructor parameter position and the mask bit for that property, so reordering
     * keys needs matching changes to the when branches, the mask constants and both argument
     * lists.
     */
    val options: JsonReader.Options

    /**
     * Filled lazily on the first read that needs defaults. Volatile makes a stored reference
     * visible to other threads; two threads racing may each run the same lookup, which is
     * harmless.
     */
    @Volatile
    var constructorRef: Constructor<IboDetailsResponseBody>? = null

    /**
     * Reads and writes the non-null minBondQty.
     */
    val intAdapter: JsonAdapter<Int>

    /**
     * Reads and writes testId, which may be null.
     */
    val nullableIntAdapter: JsonAdapter<Int>

    /**
     * Used for the BigDecimal properties that are allowed to stay null.
     */
    val nullableBigDecimalAdapter: JsonAdapter<BigDecimal>

    val nullableStringAdapter: JsonAdapter<String>

    val stringAdapter: JsonAdapter<String>

    /**
     * Every delegate is resolved here once, so fromJson and toJson do no adapter lookups per call.
     */
    init {
        this.options = JsonReader.Options.of("id", "logoUrl", "issuerShortName", "bondSeries", "orderRegistrationEndDateTime", "orderPlacementStartDate", "revenueLowerBound", "revenueUpperBound", "revenueHint", "offeringPriceCurrencyCode", "offeringCouponLowerBound", "offeringCouponUpperBound", "offeringPriceInPercent", "offeringPriceInPercentMin", "offeringPriceHint", "nominalValue", "nominalCurrencyCode", "paymentValue", "paymentCurrencyCode", "circulationPeriodText", "offeringCouponPeriod", "offeringCouponType", "offeringCouponHint", "commissionDefault", "issuerAbout", "analyticLink", "limitationOfLiability", "exchangeClassCode", "classCode", "isin", "isAvailableForUnqualifiedUser", "testId", "minBondQty", "minPlacementAmount")
        // Both String adapters come from the same type and annotation arguments and differ only in
        // the name argument. The required/optional split lies only in whether fromJson throws on a
        // null result.
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "logoUrl")
        // As with the strings, the two BigDecimal adapters share type and annotations; only the
        // handling of null results in fromJson differs.
        this.nullableBigDecimalAdapter = moshi.adapter(BigDecimal::class.java, emptySet(), "revenueLowerBound")
        this.bigDecimalAdapter = moshi.adapter(BigDecimal::class.java, emptySet(), "revenueUpperBound")
        this.booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "isAvailableForUnqualifiedUser")
        // javaObjectType selects the boxed Integer type, because testId is nullable and a
        // primitive int cannot hold null.
        this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "testId")
        // Int::class.java is the primitive int class, matching the non-null minBondQty and the
        // primitive int slot in the synthetic constructor's signature.
        this.intAdapter = moshi.adapter(Int::class.java, emptySet(), "minBondQty")
    }

    /**
     * Reads one JSON object. It throws unexpectedNull for a required key given as JSON null, and
     * missingProperty for a required key that never appeared. Unknown keys are skipped, and a
     * repeated key keeps its last value because each branch simply overwrites the local variable.
     */
    override fun fromJson(reader: JsonReader): IboDetailsResponseBody {
        reader.beginObject()
        // Starts with all 32 bits set. Each branch for a property with a default clears the bit at
        // that property's index, so a bit still set at the end marks a property whose default must
        // be used. Bits at other indexes are never cleared.
        var mask = -1
        // A null local means the key was not seen (or, for optional properties, was given as
        // null). For required properties, null after the loop can only mean the key was absent,
        // since an explicit null already threw inside the loop.
        var id: String? = null
        var logoUrl: String? = null
        var issuerShortName: String? = null
        var bondSeries: String? = null
        var orderRegistrationEndDateTime: String? = null
        var orderPlacementStartDate: String? = null
        var revenueLowerBound: BigDecimal? = null
        var revenueUpperBound: BigDecimal? = null
        var revenueHint: String? = null
        var offeringPriceCurrencyCode: String? = null
        var offeringCouponLowerBound: BigDecimal? = null
        var offeringCouponUpperBound: BigDecimal? = null
        var offeringPriceInPercent: BigDecimal? = null
        var offeringPriceInPercentMin: BigDecimal? = null
        var offeringPriceHint: String? = null
        var nominalValue: BigDecimal? = null
        var nominalCurrencyCode: String? = null
        var paymentValue: BigDecimal? = null
        var paymentCurrencyCode: String? = null
        var circulationPeriodText: String? = null
        var offeringCouponPeriod: String? = null
        var offeringCouponType: String? = null
        var offeringCouponHint: String? = null
        var commissionDefault: BigDecimal? = null
        var issuerAbout: String? = null
        var analyticLink: String? = null
        var limitationOfLiability: String? = null
        var exchangeClassCode: String? = null
        var classCode: String? = null
        var isin: String? = null
        var isAvailableForUnqualifiedUser: Boolean? = null
        var testId: Int? = null
        var minBondQty: Int? = null
        var minPlacementAmount: BigDecimal? = null
        // Consumes every name/value pair until the reader reaches the end of the current object.
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for a name that is not
            // listed.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // On -1 the name has not been consumed yet, so it is skipped before its value;
                    // both calls are needed to leave the reader on the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key fails here at once, naming the property and the
                // JSON key (identical in this adapter) together with the reader's position.
                0 -> id = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    logoUrl = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is JSON null. An explicit null
                    // therefore counts as present and replaces the default with null; only an
                    // absent key keeps the default. 0x2 is bit 1, matching index 1.
                    mask = mask and 0x2.inv()
                }
                2 -> issuerShortName = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("issuerShortName", "issuerShortName", reader)
                3 -> bondSeries = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bondSeries", "bondSeries", reader)
                4 -> orderRegistrationEndDateTime = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderRegistrationEndDateTime", "orderRegistrationEndDateTime", reader)
                5 -> orderPlacementStartDate = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderPlacementStartDate", "orderPlacementStartDate", reader)
                6 -> {
                    revenueLowerBound = this.nullableBigDecimalAdapter.fromJson(reader)
                    // 0x40 is 1 shifted left by 6, the index of revenueLowerBound. Every mask
                    // constant in this loop is 1 shifted left by its branch index: 0x100 for 8,
                    // 0x400 for 10, 0x4000 for 14, and 0x400000 for 22.
                    mask = mask and 0x40.inv()
                }
                7 -> revenueUpperBound = this.bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("revenueUpperBound", "revenueUpperBound", reader)
                8 -> {
                    revenueHint = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> offeringPriceCurrencyCode = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("offeringPriceCurrencyCode", "offeringPriceCurrencyCode", reader)
                10 -> {
                    offeringCouponLowerBound = this.nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> offeringCouponUpperBound = this.bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("offeringCouponUpperBound", "offeringCouponUpperBound", reader)
                12 -> offeringPriceInPercent = this.bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("offeringPriceInPercent", "offeringPriceInPercent", reader)
                // Nullable, but no mask bit is cleared here, so the value is passed on as read and
                // is null when the key is absent.
                13 -> offeringPriceInPercentMin = this.nullableBigDecimalAdapter.fromJson(reader)
                14 -> {
                    offeringPriceHint = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> nominalValue = this.bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nominalValue", "nominalValue", reader)
                16 -> nominalCurrencyCode = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nominalCurrencyCode", "nominalCurrencyCode", reader)
                17 -> paymentValue = this.bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentValue", "paymentValue", reader)
                18 -> paymentCurrencyCode = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentCurrencyCode", "paymentCurrencyCode", reader)
                19 -> circulationPeriodText = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("circulationPeriodText", "circulationPeriodText", reader)
                20 -> offeringCouponPeriod = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("offeringCouponPeriod", "offeringCouponPeriod", reader)
                21 -> offeringCouponType = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("offeringCouponType", "offeringCouponType", reader)
                22 -> {
                    offeringCouponHint = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400000.inv()
                }
                // Like index 13, this value is nullable, clears no mask bit, and reaches the
                // constructor as read.
                23 -> commissionDefault = this.nullableBigDecimalAdapter.fromJson(reader)
                24 -> issuerAbout = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("issuerAbout", "issuerAbout", reader)
                25 -> analyticLink = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("analyticLink", "analyticLink", reader)
                26 -> limitationOfLiability = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("limitationOfLiability", "limitationOfLiability", reader)
                27 -> exchangeClassCode = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("exchangeClassCode", "exchangeClassCode", reader)
                28 -> classCode = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("classCode", "classCode", reader)
                29 -> isin = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isin", "isin", reader)
                30 -> isAvailableForUnqualifiedUser = this.booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAvailableForUnqualifiedUser", "isAvailableForUnqualifiedUser", reader)
                31 -> {
                    testId = this.nullableIntAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, so it is cleared by ANDing with Int.MAX_VALUE
                    // instead of a hexadecimal literal. testId at index 31 is the last property
                    // that fits in the first mask word.
                    mask = mask and Int.MAX_VALUE
                }
                // Indexes 32 and 33 have no mask handling; both are required and fall into the
                // second mask word.
                32 -> minBondQty = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("minBondQty", "minBondQty", reader)
                33 -> minPlacementAmount = this.bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("minPlacementAmount", "minPlacementAmount", reader)
            }
        }
        // The closing brace is consumed before any constructor is chosen, so the reader is already
        // past this object whether construction succeeds or throws.
        reader.endObject()
        // Every property with a default value was read, so the primary constructor applies
        if (mask == 2143271613) {
            // The constant is 0x7FFFFFFF (2147483647) with bits 1, 6, 8, 10, 14 and 22 also
            // cleared: 2147483647 − (2+64+256+1024+16384+4194304) = 2143271613. The mask equals
            // this only when all seven keys with defaults were read. If only logoUrl is absent,
            // bit 1 stays set, the mask becomes 2143271615, and the reflective path below runs
            // instead.
            return IboDetailsResponseBody(
                id ?: throw Util.missingProperty("id", "id", reader),
                logoUrl,
                issuerShortName ?: throw Util.missingProperty("issuerShortName", "issuerShortName", reader),
                bondSeries ?: throw Util.missingProperty("bondSeries", "bondSeries", reader),
                orderRegistrationEndDateTime ?: throw Util.missingProperty("orderRegistrationEndDateTime", "orderRegistrationEndDateTime", reader),
                orderPlacementStartDate ?: throw Util.missingProperty("orderPlacementStartDate", "orderPlacementStartDate", reader),
                revenueLowerBound,
                revenueUpperBound ?: throw Util.missingProperty("revenueUpperBound", "revenueUpperBound", reader),
                revenueHint,
                offeringPriceCurrencyCode ?: throw Util.missingProperty("offeringPriceCurrencyCode", "offeringPriceCurrencyCode", reader),
                offeringCouponLowerBound,
                offeringCouponUpperBound ?: throw Util.missingProperty("offeringCouponUpperBound", "offeringCouponUpperBound", reader),
                offeringPriceInPercent ?: throw Util.missingProperty("offeringPriceInPercent", "offeringPriceInPercent", reader),
                offeringPriceInPercentMin,
                offeringPriceHint,
                nominalValue ?: throw Util.missingProperty("nominalValue", "nominalValue", reader),
                nominalCurrencyCode ?: throw Util.missingProperty("nominalCurrencyCode", "nominalCurrencyCode", reader),
                paymentValue ?: throw Util.missingProperty("paymentValue", "paymentValue", reader),
                paymentCurrencyCode ?: throw Util.missingProperty("paymentCurrencyCode", "paymentCurrencyCode", reader),
                circulationPeriodText ?: throw Util.missingProperty("circulationPeriodText", "circulationPeriodText", reader),
                offeringCouponPeriod ?: throw Util.missingProperty("offeringCouponPeriod", "offeringCouponPeriod", reader),
                offeringCouponType ?: throw Util.missingProperty("offeringCouponType", "offeringCouponType", reader),
                offeringCouponHint,
                commissionDefault,
                issuerAbout ?: throw Util.missingProperty("issuerAbout", "issuerAbout", reader),
                analyticLink ?: throw Util.missingProperty("analyticLink", "analyticLink", reader),
                limitationOfLiability ?: throw Util.missingProperty("limitationOfLiability", "limitationOfLiability", reader),
                exchangeClassCode ?: throw Util.missingProperty("exchangeClassCode", "exchangeClassCode", reader),
                classCode ?: throw Util.missingProperty("classCode", "classCode", reader),
                isin ?: throw Util.missingProperty("isin", "isin", reader),
                isAvailableForUnqualifiedUser ?: throw Util.missingProperty("isAvailableForUnqualifiedUser", "isAvailableForUnqualifiedUser", reader),
                testId,
                minBondQty ?: throw Util.missingProperty("minBondQty", "minBondQty", reader),
                minPlacementAmount ?: throw Util.missingProperty("minPlacementAmount", "minPlacementAmount", reader)
            )
        }
        // Missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<IboDetailsResponseBody> = this.constructorRef ?: run {
            // There are 37 slots: 34 properties, two Int mask words (34 parameters need more than
            // 32 bits), and the marker type that Kotlin's synthetic default constructor takes
            // last. The types must match that signature exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val parameterTypes = arrayOfNulls<Class<*>>(37)
            parameterTypes[0] = String::class.java
            parameterTypes[1] = String::class.java
            parameterTypes[2] = String::class.java
            parameterTypes[3] = String::class.java
            parameterTypes[4] = String::class.java
            parameterTypes[5] = String::class.java
            parameterTypes[6] = BigDecimal::class.java
            parameterTypes[7] = BigDecimal::class.java
            parameterTypes[8] = String::class.java
            parameterTypes[9] = String::class.java
            parameterTypes[10] = BigDecimal::class.java
            parameterTypes[11] = BigDecimal::class.java
            parameterTypes[12] = BigDecimal::class.java
            parameterTypes[13] = BigDecimal::class.java
            parameterTypes[14] = String::class.java
            parameterTypes[15] = BigDecimal::class.java
            parameterTypes[16] = String::class.java
            parameterTypes[17] = BigDecimal::class.java
            parameterTypes[18] = String::class.java
            parameterTypes[19] = String::class.java
            parameterTypes[20] = String::class.java
            parameterTypes[21] = String::class.java
            parameterTypes[22] = String::class.java
            parameterTypes[23] = BigDecimal::class.java
            parameterTypes[24] = String::class.java
            parameterTypes[25] = String::class.java
            parameterTypes[26] = String::class.java
            parameterTypes[27] = String::class.java
            parameterTypes[28] = String::class.java
            parameterTypes[29] = String::class.java
            parameterTypes[30] = Boolean::class.java
            // Boxed Integer for the nullable testId and primitive int for minBondQty next;
            // swapping either one would change the signature being looked up.
            parameterTypes[31] = Int::class.javaObjectType
            parameterTypes[32] = Int::class.java
            parameterTypes[33] = BigDecimal::class.java
            // Slots 34 and 35 are the two mask words. Bit n of slot 34 covers parameter n for n up
            // to 31, and slot 35 covers parameters 32 and 33.
            parameterTypes[34] = Int::class.java
            parameterTypes[35] = Int::class.java
            parameterTypes[36] = Util.DEFAULT_CONSTRUCTOR_MARKER
            // The constructor that was found is stored so that later reads reuse it instead of
            // repeating the reflective lookup.
            IboDetailsResponseBody::class.java.getDeclaredConstructor(*parameterTypes).also { this.constructorRef = it }
        }
        // Required values are checked again here because this path also runs when a required key
        // was absent; the check must still throw missingProperty rather than pass null.
        val args = arrayOfNulls<Any>(37)
        args[0] = id ?: throw Util.missingProperty("id", "id", reader)
        // When logoUrl was absent, null is placed here, but bit 1 of the mask is still set, so the
        // constructor ignores this slot and uses its default.
        args[1] = logoUrl
        args[2] = issuerShortName ?: throw Util.missingProperty("issuerShortName", "issuerShortName", reader)
        args[3] = bondSeries ?: throw Util.missingProperty("bondSeries", "bondSeries", reader)
        args[4] = orderRegistrationEndDateTime ?: throw Util.missingProperty("orderRegistrationEndDateTime", "orderRegistrationEndDateTime", reader)
        args[5] = orderPlacementStartDate ?: throw Util.missingProperty("orderPlacementStartDate", "orderPlacementStartDate", reader)
        args[6] = revenueLowerBound
        args[7] = revenueUpperBound ?: throw Util.missingProperty("revenueUpperBound", "revenueUpperBound", reader)
        args[8] = revenueHint
        args[9] = offeringPriceCurrencyCode ?: throw Util.missingProperty("offeringPriceCurrencyCode", "offeringPriceCurrencyCode", reader)
        args[10] = offeringCouponLowerBound
        args[11] = offeringCouponUpperBound ?: throw Util.missingProperty("offeringCouponUpperBound", "offeringCouponUpperBound", reader)
        args[12] = offeringPriceInPercent ?: throw Util.missingProperty("offeringPriceInPercent", "offeringPriceInPercent", reader)
        args[13] = offeringPriceInPercentMin
        args[14] = offeringPriceHint
        args[15] = nominalValue ?: throw Util.missingProperty("nominalValue", "nominalValue", reader)
        args[16] = nominalCurrencyCode ?: throw Util.missingProperty("nominalCurrencyCode", "nominalCurrencyCode", reader)
        args[17] = paymentValue ?: throw Util.missingProperty("paymentValue", "paymentValue", reader)
        args[18] = paymentCurrencyCode ?: throw Util.missingProperty("paymentCurrencyCode", "paymentCurrencyCode", reader)
        args[19] = circulationPeriodText ?: throw Util.missingProperty("circulationPeriodText", "circulationPeriodText", reader)
        args[20] = offeringCouponPeriod ?: throw Util.missingProperty("offeringCouponPeriod", "offeringCouponPeriod", reader)
        args[21] = offeringCouponType ?: throw Util.missingProperty("offeringCouponType", "offeringCouponType", reader)
        args[22] = offeringCouponHint
        args[23] = commissionDefault
        args[24] = issuerAbout ?: throw Util.missingProperty("issuerAbout", "issuerAbout", reader)
        args[25] = analyticLink ?: throw Util.missingProperty("analyticLink", "analyticLink", reader)
        args[26] = limitationOfLiability ?: throw Util.missingProperty("limitationOfLiability", "limitationOfLiability", reader)
        args[27] = exchangeClassCode ?: throw Util.missingProperty("exchangeClassCode", "exchangeClassCode", reader)
        args[28] = classCode ?: throw Util.missingProperty("classCode", "classCode", reader)
        args[29] = isin ?: throw Util.missingProperty("isin", "isin", reader)
        args[30] = isAvailableForUnqualifiedUser ?: throw Util.missingProperty("isAvailableForUnqualifiedUser", "isAvailableForUnqualifiedUser", reader)
        // Passed as read; the default for testId applies only when bit 31 of the mask is still
        // set, meaning the key never appeared.
        args[31] = testId
        args[32] = minBondQty ?: throw Util.missingProperty("minBondQty", "minBondQty", reader)
        args[33] = minPlacementAmount ?: throw Util.missingProperty("minPlacementAmount", "minPlacementAmount", reader)
        // The bits still set in mask mark the absent keys that have defaults. For example, if
        // revenueHint alone was missing, bit 8 stays set and only that parameter takes its
        // default.
        args[34] = mask
        // Setting the second word to -1 leaves all of its bits set; minBondQty and
        // minPlacementAmount, which it covers, are always supplied with checked non-null values.
        args[35] = -1
        // The marker slot is passed as null; it exists only to give the synthetic constructor a
        // distinct signature.
        args[36] = null
        // Any exception thrown by the constructor itself reaches the caller wrapped in
        // InvocationTargetException, as Java reflection does.
        return localConstructor.newInstance(*args)
    }

    /**
     * Writes all 34 keys in the same order as options. Nullable properties go through their
     * nullable adapters; whether a null value is written as JSON null or dropped together with its
     * name depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: IboDetailsResponseBody?) {
        // A null top-level value is rejected instead of being written as JSON null; a caller that
        // needs null output must wrap this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("logoUrl")
        this.nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.name("issuerShortName")
        this.stringAdapter.toJson(writer, value.issuerShortName)
        writer.name("bondSeries")
        this.stringAdapter.toJson(writer, value.bondSeries)
        writer.name("orderRegistrationEndDateTime")
        this.stringAdapter.toJson(writer, value.orderRegistrationEndDateTime)
        writer.name("orderPlacementStartDate")
        this.stringAdapter.toJson(writer, value.orderPlacementStartDate)
        writer.name("revenueLowerBound")
        this.nullableBigDecimalAdapter.toJson(writer, value.revenueLowerBound)
        writer.name("revenueUpperBound")
        this.bigDecimalAdapter.toJson(writer, value.revenueUpperBound)
        writer.name("revenueHint")
        this.nullableStringAdapter.toJson(writer, value.revenueHint)
        writer.name("offeringPriceCurrencyCode")
        this.stringAdapter.toJson(writer, value.offeringPriceCurrencyCode)
        writer.name("offeringCouponLowerBound")
        this.nullableBigDecimalAdapter.toJson(writer, value.offeringCouponLowerBound)
        writer.name("offeringCouponUpperBound")
        this.bigDecimalAdapter.toJson(writer, value.offeringCouponUpperBound)
        writer.name("offeringPriceInPercent")
        this.bigDecimalAdapter.toJson(writer, value.offeringPriceInPercent)
        writer.name("offeringPriceInPercentMin")
        this.nullableBigDecimalAdapter.toJson(writer, value.offeringPriceInPercentMin)
        writer.name("offeringPriceHint")
        this.nullableStringAdapter.toJson(writer, value.offeringPriceHint)
        writer.name("nominalValue")
        this.bigDecimalAdapter.toJson(writer, value.nominalValue)
        writer.name("nominalCurrencyCode")
        this.stringAdapter.toJson(writer, value.nominalCurrencyCode)
        writer.name("paymentValue")
        this.bigDecimalAdapter.toJson(writer, value.paymentValue)
        writer.name("paymentCurrencyCode")
        this.stringAdapter.toJson(writer, value.paymentCurrencyCode)
        writer.name("circulationPeriodText")
        this.stringAdapter.toJson(writer, value.circulationPeriodText)
        writer.name("offeringCouponPeriod")
        this.stringAdapter.toJson(writer, value.offeringCouponPeriod)
        writer.name("offeringCouponType")
        this.stringAdapter.toJson(writer, value.offeringCouponType)
        writer.name("offeringCouponHint")
        this.nullableStringAdapter.toJson(writer, value.offeringCouponHint)
        writer.name("commissionDefault")
        // The key written is commissionDefault, the same one fromJson reads at index 23, while the
        // value comes from the commissionDefaultInPercent property. A written object therefore
        // reads back into the same constructor slot.
        this.nullableBigDecimalAdapter.toJson(writer, value.commissionDefaultInPercent)
        writer.name("issuerAbout")
        this.stringAdapter.toJson(writer, value.issuerAbout)
        writer.name("analyticLink")
        this.stringAdapter.toJson(writer, value.analyticLink)
        writer.name("limitationOfLiability")
        this.stringAdapter.toJson(writer, value.limitationOfLiability)
        writer.name("exchangeClassCode")
        this.stringAdapter.toJson(writer, value.exchangeClassCode)
        writer.name("classCode")
        this.stringAdapter.toJson(writer, value.classCode)
        writer.name("isin")
        this.stringAdapter.toJson(writer, value.isin)
        writer.name("isAvailableForUnqualifiedUser")
        // The Boolean adapter writes the value as a JSON true or false.
        this.booleanAdapter.toJson(writer, value.isAvailableForUnqualifiedUser)
        writer.name("testId")
        // Goes through the nullable Int adapter, so a null testId is handled like the other
        // nullable properties.
        this.nullableIntAdapter.toJson(writer, value.testId)
        writer.name("minBondQty")
        // minBondQty is a non-null Int and is written as a JSON number.
        this.intAdapter.toJson(writer, value.minBondQty)
        writer.name("minPlacementAmount")
        // minPlacementAmount is last, matching its final position in options and in the
        // constructor arguments.
        this.bigDecimalAdapter.toJson(writer, value.minPlacementAmount)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type, built through ListHashHelper from the string
     * literal given here.
     */
    override fun toString(): String {
        return ListHashHelper.buildString(44, "GeneratedJsonAdapter(IboDetailsResponseBody)")
    }
}
