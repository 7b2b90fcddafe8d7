/*
 * Converts OperationHistoryItem objects to and from JSON objects with Moshi, covering the
 * portfolio operation fields plus the keys grouped under the CA marker. fromJson matches each key
 * against the fixed options list and reads its value with one of the per-type adapters built in
 * the constructor. It also records in two bit masks which masked keys were seen, raises
 * unexpectedNull when a non-null property holds a JSON null, and skips unknown keys. After the
 * object closes, it calls the primary constructor when every masked key was present, and otherwise
 * calls the reflective defaults constructor, which is looked up once and cached in constructorRef.
 * toJson writes every property back under the same key strings, so options and toJson must be
 * changed together.
 */
package inv.network.entity.portfolio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import util.ListHashHelper
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.math.BigDecimal

/**
 * Every child adapter is resolved from the given Moshi once, while this adapter is being created,
 * so a type Moshi cannot handle fails at that point rather than while parsing; afterwards the only
 * mutable state is the cached constructor.
 */
class OperationHistoryItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OperationHistoryItem>() {

    @Volatile
    private var constructorRef: Constructor<OperationHistoryItem>? = null

    /**
     * The position in this list is the number selectName returns, so each index must match its
     * when branch in fromJson (index 0 is "id", index 60 is "cancellation"); inserting or
     * reordering a key shifts every later branch and its mask bit. "orderType" (index 56) and
     * "order_type" (index 10) are different keys, filling caOrderType and orderType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "portfolio_account_id",
        "time_happened",
        "time_closed",
        "currency",
        "instrument_id",
        "instrument_count",
        "general_status",
        "value_by_instrument_item",
        "order_type",
        "exchange_order_number",
        "deals_count",
        "cancellation_status",
        "total_deals_value",
        "total_deals_volume",
        "accrued_interest_by_item",
        "total_deals_commission",
        "bond_denomination",
        "total_deals_accrued_interest",
        "total_deals_avg_price",
        "commission_value",
        "deals",
        "total_sum",
        "portfolio_account_id_recipient",
        "itemtype",
        "value_per_item_pcnt",
        "logo_url_small",
        "logo_url",
        "name",
        "ticker",
        "stop_px",
        "take_profit_px",
        "type_name",
        "main_type_name",
        "exchange",
        "class_code",
        "template_code",
        "reject_reason_text",
        "comment",
        "isin",
        "denomination_currency",
        "face_value",
        "min_step",
        // CA
        "accId",
        "melteNorId",
        "orderId",
        "orderQuantity",
        "actualQuantity",
        "actualTax",
        "actualSum",
        "cancellation_price",
        "isinCode",
        "caReference",
        "agreementNumber",
        "orderDate",
        "orderType",
        "caDate",
        "ca",
        "participation",
        "cancellation"
    )

    /**
     * Serves every non-null String property; non-null-ness is enforced at each read by the
     * following `?: throw unexpectedNull`, not by this adapter. The last argument only names the
     * property if the lookup itself fails.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Boxed Long, so a JSON null becomes a Kotlin null; it reads the two time fields and the CA
     * quantities.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "timeHappenedRaw")

    /**
     * Primitive long adapter, used only for instrument_count, whose slot in the defaults
     * constructor is a primitive long.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "instrumentCount")

    /**
     * Resolves the same BigDecimal type as bigDecimalAdapter; this one is used wherever the
     * property accepts null.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "valueByInstrumentItem")

    /**
     * Primitive int adapter for deals_count and cancellation_status, the two primitive int slots
     * in the defaults constructor.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "dealsCount")

    /**
     * Boxed Int for total_deals_volume and the CA ids melteNorId and orderId, all of which may be
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalDealsVolume")

    /**
     * Same lookup as nullableBigDecimalAdapter; its non-null type is what lets fromJson treat a
     * null result as an error for fields such as face_value and min_step.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "accruedInterest")

    /**
     * Builds the parameterized type List<OperationDeal> so that Moshi resolves an element adapter
     * for OperationDeal; the reflective constructor signature sees this parameter only as a raw
     * List.
     */
    private val nullableListOfOperationDealAdapter: JsonAdapter<List<OperationDeal>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OperationDeal::class.java),
            emptySet(),
            "deals"
        )

    /**
     * Used for strings that accept null; a JSON null is stored and, because the branch still
     * clears its mask bit, reaches the object as null instead of any default.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "companyLogoUrlSmall")

    // CA
    private val nullableCaAdapter: JsonAdapter<Ca?> =
        moshi.adapter(Ca::class.java, emptySet(), "ca")

    /**
     * Nested participation and cancellation objects are handled entirely by Moshi's adapters for
     * those types; a JSON null gives a null property.
     */
    private val nullableParticipationAdapter: JsonAdapter<Participation?> =
        moshi.adapter(Participation::class.java, emptySet(), "participation")

    private val nullableCancellationAdapter: JsonAdapter<Cancellation?> =
        moshi.adapter(Cancellation::class.java, emptySet(), "cancellation")

    /**
     * Reads one JSON object in a single pass: each recognized key overwrites its local, so a
     * repeated key keeps its last value, and no object is built before endObject, so keys may
     * arrive in any order. A JSON null for a required value throws at once, but a required key
     * that is absent is not checked here and leads to the defaults constructor.
     */
    override fun fromJson(reader: JsonReader): OperationHistoryItem {
        // A null local does not mean "absent", because nullable keys can be present with a null
        // value; presence is tracked only by the mask bits.
        var id: String? = null
        var type: String? = null
        var portfolioAccountId: String? = null
        var timeHappenedRaw: Long? = null
        var timeClosedRaw: Long? = null
        var currency: String? = null
        var instrumentId: String? = null
        // Starts at 0 rather than null because the defaults constructor takes a primitive long
        // here, and reflection cannot pass null into a primitive slot; when the key is missing the
        // bit stays set, and the 0 only fills the slot.
        var instrumentCount: Long? = 0L
        var generalStatus: String? = null
        var valueByInstrumentItem: BigDecimal? = null
        var orderType: String? = null
        var exchangeOrderNumber: String? = null
        // Same placeholder reason as instrumentCount, for the primitive int slots of deals_count
        // and cancellation_status.
        var dealsCount: Int? = 0
        var cancellationStatus: Int? = 0
        var totalDealsValue: BigDecimal? = null
        var totalDealsVolume: Int? = null
        var accruedInterestByItem: BigDecimal? = null
        var totalDealsCommission: BigDecimal? = null
        var bondDenomination: BigDecimal? = null
        var totalDealsAccruedInterest: BigDecimal? = null
        var totalDealsAvgPrice: BigDecimal? = null
        var commissionValue: BigDecimal? = null
        var deals: List<OperationDeal>? = null
        var totalSum: BigDecimal? = null
        var portfolioAccountIdRecipient: String? = null
        var itemtype: String? = null
        var valuePerItemPcnt: BigDecimal? = null
        var companyLogoUrlSmall: String? = null
        var companyLogoUrl: String? = null
        var instrumentName: String? = null
        var ticker: String? = null
        var stopPx: BigDecimal? = null
        var takeProfitPx: BigDecimal? = null
        var instrumentType: String? = null
        var instrumentMainType: String? = null
        var exchange: String? = null
        var classCode: String? = null
        var templateCode: String? = null
        var rejectReasonText: String? = null
        var comment: String? = null
        var isin: String? = null
        var denominationCurrency: String? = null
        var faceValue: BigDecimal? = null
        var minStep: BigDecimal? = null
        // CA
        var accId: String? = null
        // CA ids and quantities are boxed and optional; an absent key and a JSON null both leave
        // them null here, and only the mask tells the two apart.
        var melteNorId: Int? = null
        var orderId: Int? = null
        var orderQuantity: Long? = null
        var actualQuantity: Long? = null
        var actualTax: BigDecimal? = null
        var actualSum: BigDecimal? = null
        var cancellationPrice: BigDecimal? = null
        var isinCode: String? = null
        var reference: String? = null
        var agreementNumber: String? = null
        var orderDate: String? = null
        var caOrderType: String? = null
        var caDate: String? = null
        var ca: Ca? = null
        var participation: Participation? = null
        var cancellation: Cancellation? = null

        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1
        // Second mask for keys 32 to 60, which do not fit in the 32 bits of mask0: key 32 maps to
        // bit 0 of mask1 and key 60 to bit 28, while bits 29 to 31 are never cleared.
        var mask1 = -1

        // beginObject throws if the next token is not an object, so a bare null or an array in
        // place of the item fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching options entry, or -1 for any other name; in the -1
            // case the name is left unread for the branch below.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id throws unexpectedNull naming both the Kotlin property and
                    // the JSON key, so the error points at the offending path.
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "id", "id", reader
                    )
                    // With mask0 at -1 (all ones) and (1 shl 0).inv() equal to 0xFFFFFFFE, only
                    // bit 0 turns off; each branch owns its own bit, so the order in which keys
                    // arrive does not affect the result.
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type", "type", reader
                    )
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    portfolioAccountId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "portfolioAccountId", "portfolio_account_id", reader
                        )
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    // The bit is cleared even when time_happened is null, so an explicit null is
                    // passed to the constructor in place of any default.
                    timeHappenedRaw = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    timeClosedRaw = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "currency", "currency", reader
                    )
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    instrumentId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "instrumentId",
                            "instrument_id",
                            reader
                        )
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    instrumentCount =
                        longAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "instrumentCount",
                            "instrument_count",
                            reader
                        )
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    generalStatus =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "generalStatus",
                            "general_status",
                            reader
                        )
                    mask0 = mask0 and (1 shl 8).inv()
                }

                // Unlike its neighbours, this branch leaves mask0 untouched, so bit 9 stays set
                // whatever the input; keys 14, 15, 17, 19, 20 and 23 do the same, and the check
                // before the direct constructor call expects those seven bits to be set.
                9 -> valueByInstrumentItem = nullableBigDecimalAdapter.fromJson(reader)

                10 -> {
                    orderType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "orderType", "order_type", reader
                    )
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    exchangeOrderNumber =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "exchangeOrderNumber",
                            "exchange_order_number",
                            reader
                        )
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    dealsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "dealsCount", "deals_count", reader
                    )
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    cancellationStatus =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "cancellationStatus",
                            "cancellation_status",
                            reader
                        )
                    mask0 = mask0 and (1 shl 13).inv()
                }

                14 -> totalDealsValue = nullableBigDecimalAdapter.fromJson(reader)

                15 -> totalDealsVolume = nullableIntAdapter.fromJson(reader)

                16 -> {
                    // The JSON key accrued_interest_by_item fills the constructor parameter
                    // accruedInterest, and the error message uses that parameter name.
                    accruedInterestByItem =
                        bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "accruedInterest",
                            "accrued_interest_by_item",
                            reader
                        )
                    mask0 = mask0 and (1 shl 16).inv()
                }

                17 -> totalDealsCommission = nullableBigDecimalAdapter.fromJson(reader)

                18 -> {
                    bondDenomination =
                        bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "bondDenomination",
                            "bond_denomination",
                            reader
                        )
                    mask0 = mask0 and (1 shl 18).inv()
                }

                19 -> totalDealsAccruedInterest = nullableBigDecimalAdapter.fromJson(reader)

                20 -> totalDealsAvgPrice = nullableBigDecimalAdapter.fromJson(reader)

                21 -> {
                    commissionValue =
                        bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "commissionValue", "commission_value", reader
                        )
                    mask0 = mask0 and (1 shl 21).inv()
                }

                22 -> {
                    // A JSON null leaves deals null, while an empty array gives an empty list;
                    // both clear bit 22.
                    deals = nullableListOfOperationDealAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }

                23 -> totalSum = nullableBigDecimalAdapter.fromJson(reader)

                24 -> {
                    portfolioAccountIdRecipient =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "portfolioAccountIdRecipient",
                            "portfolio_account_id_recipient",
                            reader
                        )
                    mask0 = mask0 and (1 shl 24).inv()
                }

                25 -> {
                    itemtype = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "itemtype", "itemtype", reader
                    )
                    mask0 = mask0 and (1 shl 25).inv()
                }

                26 -> {
                    valuePerItemPcnt =
                        bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "valuePerItemPcnt",
                            "value_per_item_pcnt",
                            reader
                        )
                    mask0 = mask0 and (1 shl 26).inv()
                }

                27 -> {
                    companyLogoUrlSmall = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }

                28 -> {
                    companyLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }

                29 -> {
                    instrumentName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }

                30 -> {
                    ticker = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }

                31 -> {
                    stopPx = nullableBigDecimalAdapter.fromJson(reader)
                    // (1 shl 31) is Int.MIN_VALUE, so its inverse 0x7FFFFFFF clears only the sign
                    // bit; this is the last bit mask0 has room for.
                    mask0 = mask0 and (1 shl 31).inv()
                }

                32 -> {
                    takeProfitPx = nullableBigDecimalAdapter.fromJson(reader)
                    // Key 32 starts over at bit 0 of mask1, so for every later key the bit number
                    // is the key index minus 32.
                    mask1 = mask1 and (1 shl 0).inv()
                }

                33 -> {
                    // Separate from key 1: "type" fills type and "type_name" fills instrumentType,
                    // and both throw on a JSON null.
                    instrumentType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "instrumentType", "type_name", reader
                    )
                    mask1 = mask1 and (1 shl 1).inv()
                }

                34 -> {
                    instrumentMainType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }

                35 -> {
                    exchange = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }

                36 -> {
                    classCode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 4).inv()
                }

                37 -> {
                    templateCode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 5).inv()
                }

                38 -> {
                    rejectReasonText = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 6).inv()
                }

                39 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 7).inv()
                }

                40 -> {
                    isin = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 8).inv()
                }

                41 -> {
                    denominationCurrency = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 9).inv()
                }

                42 -> {
                    // face_value and min_step go through the non-null BigDecimal adapter, so an
                    // explicit null throws instead of falling back to a default.
                    faceValue = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "faceValue", "face_value", reader
                    )
                    mask1 = mask1 and (1 shl 10).inv()
                }

                43 -> {
                    minStep = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "minStep", "min_step", reader
                    )
                    mask1 = mask1 and (1 shl 11).inv()
                }

                44 -> {
                    accId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 12).inv()
                }

                45 -> {
                    melteNorId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 13).inv()
                }

                46 -> {
                    orderId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 14).inv()
                }

                47 -> {
                    orderQuantity = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 15).inv()
                }

                48 -> {
                    actualQuantity = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 16).inv()
                }

                49 -> {
                    actualTax = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 17).inv()
                }

                50 -> {
                    actualSum = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 18).inv()
                }

                51 -> {
                    cancellationPrice = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 19).inv()
                }

                52 -> {
                    isinCode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 20).inv()
                }

                53 -> {
                    reference = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 21).inv()
                }

                54 -> {
                    agreementNumber = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 22).inv()
                }

                55 -> {
                    orderDate = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 23).inv()
                }

                56 -> {
                    caOrderType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 24).inv()
                }

                57 -> {
                    caDate = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 25).inv()
                }

                58 -> {
                    // A malformed ca object fails inside nullableCaAdapter, and the exception
                    // aborts reading the whole item.
                    ca = nullableCaAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 26).inv()
                }

                59 -> {
                    participation = nullableParticipationAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 27).inv()
                }

                60 -> {
                    cancellation = nullableCancellationAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 28).inv()
                }

                -1 -> {
                    // Both calls are required: skipName drops the unknown key and skipValue drops
                    // its entire value, nested objects included, so the loop resumes at the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; from here on the masks and locals are final.
        reader.endObject()

        // Every parameter with a default value was present: call the primary constructor directly
        if (mask0 == 0x9ac200 && mask1 == 0xe0000000.toInt()) {
            // Reached only if mask0 equals 0x9ac200 (bits 9, 14, 15, 17, 19, 20 and 23 set, the
            // seven branches that never touch mask0) and mask1 equals 0xe0000000 (only the three
            // unused bits set), that is, when all 54 masked keys appeared. The `!!` calls cannot
            // fail, because required branches clear their bit only after a non-null read. Example:
            // a payload missing only "comment" leaves mask1 at 0xe0000080 and takes the reflective
            // path instead.
            return OperationHistoryItem(
                id = id!!,
                type = type!!,
                portfolioAccountId = portfolioAccountId!!,
                timeHappenedRaw = timeHappenedRaw,
                timeClosedRaw = timeClosedRaw,
                currency = currency!!,
                instrumentId = instrumentId!!,
                instrumentCount = instrumentCount!!,
                generalStatus = generalStatus!!,
                valueByInstrumentItem = valueByInstrumentItem,
                orderType = orderType!!,
                exchangeOrderNumber = exchangeOrderNumber!!,
                dealsCount = dealsCount!!,
                cancellationStatus = cancellationStatus!!,
                totalDealsValue = totalDealsValue,
                totalDealsVolume = totalDealsVolume,
                accruedInterest = accruedInterestByItem!!,
                totalDealsCommission = totalDealsCommission,
                bondDenomination = bondDenomination!!,
                totalDealsAccruedInterest = totalDealsAccruedInterest,
                totalDealsAvgPrice = totalDealsAvgPrice,
                commissionValue = commissionValue!!,
                deals = deals,
                totalSum = totalSum,
                portfolioAccountIdRecipient = portfolioAccountIdRecipient!!,
                itemtype = itemtype!!,
                valuePerItemPcnt = valuePerItemPcnt!!,
                companyLogoUrlSmall = companyLogoUrlSmall,
                companyLogoUrl = companyLogoUrl,
                instrumentName = instrumentName,
                ticker = ticker,
                stopPx = stopPx,
                takeProfitPx = takeProfitPx,
                instrumentType = instrumentType!!,
                instrumentMainType = instrumentMainType,
                exchange = exchange,
                classCode = classCode,
                templateCode = templateCode,
                rejectReasonText = rejectReasonText,
                comment = comment,
                isin = isin,
                denominationCurrency = denominationCurrency,
                faceValue = faceValue!!,
                minStep = minStep!!,
                accId = accId,
                melteNorId = melteNorId,
                orderId = orderId,
                orderQuantity = orderQuantity,
                actualQuantity = actualQuantity,
                actualTax = actualTax,
                actualSum = actualSum,
                cancellationPrice = cancellationPrice,
                isinCode = isinCode,
                reference = reference,
                agreementNumber = agreementNumber,
                orderDate = orderDate,
                caOrderType = caOrderType,
                caDate = caDate,
                ca = ca,
                participation = participation,
                cancellation = cancellation
            )
        }

        // Otherwise use the synthetic defaults constructor, which fills in the missing values
        val localConstructor: Constructor<OperationHistoryItem> = this.constructorRef
            ?: OperationHistoryItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                BigDecimal::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                BigDecimal::class.java,
                Int::class.javaObjectType,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                List::class.java,
                BigDecimal::class.java,
                String::class.java,
                String::class.java,
                BigDecimal::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Ca::class.java,
                Participation::class.java,
                Cancellation::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Arguments follow the primary constructor's order, then mask0 and mask1, then null for
        // the marker slot; for every parameter whose bit is still set and that has a default, the
        // synthetic constructor computes that default instead of using the passed local. The
        // cached signature must match exactly, including the primitive long in position 8 and the
        // primitive ints in positions 13 and 14. An exception thrown inside the constructor
        // arrives wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            id,
            type,
            portfolioAccountId,
            timeHappenedRaw,
            timeClosedRaw,
            currency,
            instrumentId,
            instrumentCount,
            generalStatus,
            valueByInstrumentItem,
            orderType,
            exchangeOrderNumber,
            dealsCount,
            cancellationStatus,
            totalDealsValue,
            totalDealsVolume,
            accruedInterestByItem,
            totalDealsCommission,
            bondDenomination,
            totalDealsAccruedInterest,
            totalDealsAvgPrice,
            commissionValue,
            deals,
            totalSum,
            portfolioAccountIdRecipient,
            itemtype,
            valuePerItemPcnt,
            companyLogoUrlSmall,
            companyLogoUrl,
            instrumentName,
            ticker,
            stopPx,
            takeProfitPx,
            instrumentType,
            instrumentMainType,
            exchange,
            classCode,
            templateCode,
            rejectReasonText,
            comment,
            isin,
            denominationCurrency,
            faceValue,
            minStep,
            accId,
            melteNorId,
            orderId,
            orderQuantity,
            actualQuantity,
            actualTax,
            actualSum,
            cancellationPrice,
            isinCode,
            reference,
            agreementNumber,
            orderDate,
            caOrderType,
            caDate,
            ca,
            participation,
            cancellation,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes all 61 properties in the same order and under the same keys that options lists. A
     * null property is written as JSON null only when the writer serializes nulls; otherwise its
     * key is dropped, and reading the output back would leave that bit set and use the constructor
     * default instead of null.
     */
    override fun toJson(writer: JsonWriter, value_: OperationHistoryItem?) {
        // Moshi's nullSafe() wrapper writes a null item itself, so this method only ever needs to
        // handle a present value.
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("portfolio_account_id")
        stringAdapter.toJson(writer, value_.portfolioAccountId)
        writer.name("time_happened")
        nullableLongAdapter.toJson(writer, value_.timeHappenedRaw)
        writer.name("time_closed")
        nullableLongAdapter.toJson(writer, value_.timeClosedRaw)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("instrument_id")
        stringAdapter.toJson(writer, value_.instrumentId)
        writer.name("instrument_count")
        // Written through the primitive long adapter, the same one fromJson uses for
        // instrument_count.
        longAdapter.toJson(writer, value_.instrumentCount)
        writer.name("general_status")
        stringAdapter.toJson(writer, value_.generalStatus)
        writer.name("value_by_instrument_item")
        nullableBigDecimalAdapter.toJson(writer, value_.valueByInstrumentItem)
        writer.name("order_type")
        stringAdapter.toJson(writer, value_.orderType)
        writer.name("exchange_order_number")
        stringAdapter.toJson(writer, value_.exchangeOrderNumber)
        writer.name("deals_count")
        intAdapter.toJson(writer, value_.dealsCount)
        writer.name("cancellation_status")
        intAdapter.toJson(writer, value_.cancellationStatus)
        writer.name("total_deals_value")
        nullableBigDecimalAdapter.toJson(writer, value_.totalDealsValue)
        writer.name("total_deals_volume")
        nullableIntAdapter.toJson(writer, value_.totalDealsVolume)
        writer.name("accrued_interest_by_item")
        // Property accruedInterest goes out under accrued_interest_by_item, the key that fromJson
        // reads into it.
        bigDecimalAdapter.toJson(writer, value_.accruedInterest)
        writer.name("total_deals_commission")
        nullableBigDecimalAdapter.toJson(writer, value_.totalDealsCommission)
        writer.name("bond_denomination")
        bigDecimalAdapter.toJson(writer, value_.bondDenomination)
        writer.name("total_deals_accrued_interest")
        nullableBigDecimalAdapter.toJson(writer, value_.totalDealsAccruedInterest)
        writer.name("total_deals_avg_price")
        nullableBigDecimalAdapter.toJson(writer, value_.totalDealsAvgPrice)
        writer.name("commission_value")
        bigDecimalAdapter.toJson(writer, value_.commissionValue)
        writer.name("deals")
        nullableListOfOperationDealAdapter.toJson(writer, value_.deals)
        writer.name("total_sum")
        nullableBigDecimalAdapter.toJson(writer, value_.totalSum)
        writer.name("portfolio_account_id_recipient")
        stringAdapter.toJson(writer, value_.portfolioAccountIdRecipient)
        writer.name("itemtype")
        stringAdapter.toJson(writer, value_.itemtype)
        writer.name("value_per_item_pcnt")
        bigDecimalAdapter.toJson(writer, value_.valuePerItemPcnt)
        writer.name("logo_url_small")
        nullableStringAdapter.toJson(writer, value_.companyLogoUrlSmall)
        writer.name("logo_url")
        nullableStringAdapter.toJson(writer, value_.companyLogoUrl)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.instrumentName)
        writer.name("ticker")
        nullableStringAdapter.toJson(writer, value_.ticker)
        writer.name("stop_px")
        nullableBigDecimalAdapter.toJson(writer, value_.stopPx)
        writer.name("take_profit_px")
        nullableBigDecimalAdapter.toJson(writer, value_.takeProfitPx)
        writer.name("type_name")
        // instrumentType is written as type_name, separate from the type key written at the top.
        stringAdapter.toJson(writer, value_.instrumentType)
        writer.name("main_type_name")
        nullableStringAdapter.toJson(writer, value_.instrumentMainType)
        writer.name("exchange")
        nullableStringAdapter.toJson(writer, value_.exchange)
        writer.name("class_code")
        nullableStringAdapter.toJson(writer, value_.classCode)
        writer.name("template_code")
        nullableStringAdapter.toJson(writer, value_.templateCode)
        writer.name("reject_reason_text")
        nullableStringAdapter.toJson(writer, value_.rejectReasonText)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("isin")
        nullableStringAdapter.toJson(writer, value_.isin)
        writer.name("denomination_currency")
        nullableStringAdapter.toJson(writer, value_.denominationCurrency)
        writer.name("face_value")
        bigDecimalAdapter.toJson(writer, value_.faceValue)
        writer.name("min_step")
        bigDecimalAdapter.toJson(writer, value_.minStep)
        // CA
        writer.name("accId")
        nullableStringAdapter.toJson(writer, value_.accId)
        writer.name("melteNorId")
        nullableIntAdapter.toJson(writer, value_.melteNorId)
        writer.name("orderId")
        nullableIntAdapter.toJson(writer, value_.orderId)
        writer.name("orderQuantity")
        nullableLongAdapter.toJson(writer, value_.orderQuantity)
        writer.name("actualQuantity")
        nullableLongAdapter.toJson(writer, value_.actualQuantity)
        writer.name("actualTax")
        nullableBigDecimalAdapter.toJson(writer, value_.actualTax)
        writer.name("actualSum")
        nullableBigDecimalAdapter.toJson(writer, value_.actualSum)
        writer.name("cancellation_price")
        nullableBigDecimalAdapter.toJson(writer, value_.cancellationPrice)
        writer.name("isinCode")
        nullableStringAdapter.toJson(writer, value_.isinCode)
        writer.name("caReference")
        // reference is written as caReference, and caOrderType below as orderType, matching
        // options indices 53 and 56 so these values survive a round trip.
        nullableStringAdapter.toJson(writer, value_.reference)
        writer.name("agreementNumber")
        nullableStringAdapter.toJson(writer, value_.agreementNumber)
        writer.name("orderDate")
        nullableStringAdapter.toJson(writer, value_.orderDate)
        writer.name("orderType")
        nullableStringAdapter.toJson(writer, value_.caOrderType)
        writer.name("caDate")
        nullableStringAdapter.toJson(writer, value_.caDate)
        writer.name("ca")
        nullableCaAdapter.toJson(writer, value_.ca)
        writer.name("participation")
        nullableParticipationAdapter.toJson(writer, value_.participation)
        writer.name("cancellation")
        nullableCancellationAdapter.toJson(writer, value_.cancellation)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns the debugging label built by ListHashHelper.buildString; the label names
        // OperationHistoryItem as the adapter's target type.
        return ListHashHelper.buildString(42, "GeneratedJsonAdapter(OperationHistoryItem)")
    }
}
