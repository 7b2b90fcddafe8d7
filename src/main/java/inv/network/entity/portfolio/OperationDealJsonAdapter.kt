/*
 * Converts OperationDeal to and from JSON by hand, mirroring the model's annotations. fromJson
 * accepts keys in any order and stores them in local nullable variables. It rejects an explicit
 * null or a missing key for a required field, and records in a bit mask which defaulted fields
 * appeared. When both appeared it calls the ordinary constructor. Otherwise it calls Kotlin's
 * synthetic defaults constructor by reflection, cached in constructorRef. toJson writes every
 * property back under the same names, and all sub-adapters are resolved once from the supplied
 * Moshi.
 */
package inv.network.entity.portfolio

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import java.math.BigDecimal

class OperationDealJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OperationDeal>() {
    /**
     * The order here fixes the indexes returned by selectName, so the when branches in fromJson
     * must follow it exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "exchange_trade_id",
        "currency",
        "value_by_instrument_item",
        "instrument_count",
        "deals_accrued_interest",
        "total_sum",
        "time_happened"
    )

    /**
     * Shared by id and currency; the non-null guarantee comes from the explicit checks in
     * fromJson, not from the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "exchangeTradeId")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "valueByInstrumentItem")

    /**
     * Uses the boxed Integer type so an absent or null count can stay null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "instrumentCount")

    /**
     * Shared by deals_accrued_interest and total_sum, both of which reject an explicit JSON null.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "dealsAccruedInterest")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType ?: Long::class.java, emptySet(), "timeHappenedInternal")

    /**
     * Filled lazily on the first object missing a defaulted field; volatile publishes the
     * reference to other threads, and a race at worst repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OperationDeal>? = null
    override fun toString(): String {
        return ListHashHelper.buildString(35, "GeneratedJsonAdapter(OperationDeal)")
    }

    override fun fromJson(reader: JsonReader): OperationDeal {
        // All bits start set, meaning "use the default"; bit 5 (0x20) stands for
        // dealsAccruedInterest and bit 6 (0x40) for totalSum, matching their parameter positions.
        var localMask = -1
        reader.beginObject()
        var id: String? = null
        var exchangeTradeId: String? = null
        var currency: String? = null
        var valueByInstrumentItem: BigDecimal? = null
        var instrumentCount: Int? = null
        var dealsAccruedInterest: BigDecimal? = null
        var totalSum: BigDecimal? = null
        var timeHappenedInternal: Long? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and its value is skipped; a repeated key simply overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails at once, while an absent
                    // key is caught only after endObject.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                // Nullable fields without defaults need no mask bit, because absent and null both
                // end up as null.
                1 -> exchangeTradeId = nullableStringAdapter.fromJson(reader)
                2 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                3 -> valueByInstrumentItem = nullableBigDecimalAdapter.fromJson(reader)
                4 -> instrumentCount = nullableIntAdapter.fromJson(reader)
                5 -> {
                    dealsAccruedInterest = bigDecimalAdapter.fromJson(reader)
                    if (dealsAccruedInterest == null) {
                        throw Util.unexpectedNull("dealsAccruedInterest", "deals_accrued_interest", reader)
                    }
                    // Clearing the bit tells the synthetic constructor to use the parsed value
                    // instead of the zero default.
                    localMask = localMask and 0x00000020.inv()
                }
                6 -> {
                    totalSum = bigDecimalAdapter.fromJson(reader)
                    if (totalSum == null) {
                        throw Util.unexpectedNull("totalSum", "total_sum", reader)
                    }
                    localMask = localMask and 0x00000040.inv()
                }
                7 -> {
                    timeHappenedInternal = longAdapter.fromJson(reader)
                    if (timeHappenedInternal == null) {
                        throw Util.unexpectedNull("timeHappenedInternal", "time_happened", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -97 is -1 with bits 32 and 64 cleared, so both defaulted fields were read and the plain
        // constructor can be used.
        if (localMask == -97) {
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (currency == null) {
                throw Util.missingProperty("currency", "currency", reader)
            }
            if (timeHappenedInternal == null) {
                throw Util.missingProperty("timeHappenedInternal", "time_happened", reader)
            } else {
                // The !! operators cannot fail here, because reaching this branch means both
                // values were read and null-checked.
                return OperationDeal(
                    id = id,
                    exchangeTradeId = exchangeTradeId,
                    currency = currency,
                    valueByInstrumentItem = valueByInstrumentItem,
                    instrumentCount = instrumentCount,
                    dealsAccruedInterest = dealsAccruedInterest!!,
                    totalSum = totalSum!!,
                    timeHappenedInternal = timeHappenedInternal
                )
            }
        } else {
            // Looks up the synthetic constructor: the eight property types followed by an int mask
            // and a DefaultConstructorMarker.
            val localConstructor: Constructor<OperationDeal> = constructorRef ?: OperationDeal::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, BigDecimal::class.java, Int::class.javaObjectType, BigDecimal::class.java, BigDecimal::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
            // Ten slots: eight arguments, the mask and the marker.
            val localResultArray = arrayOfNulls<Any>(10)
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else {
                localResultArray[0] = id
                localResultArray[1] = exchangeTradeId
                if (currency == null) {
                    throw Util.missingProperty("currency", "currency", reader)
                } else {
                    localResultArray[2] = currency
                    localResultArray[3] = valueByInstrumentItem
                    localResultArray[4] = instrumentCount
                    // Slots 5 and 6 may hold null; the constructor ignores them whenever their
                    // mask bit is still set.
                    localResultArray[5] = dealsAccruedInterest
                    localResultArray[6] = totalSum
                    if (timeHappenedInternal == null) {
                        throw Util.missingProperty("timeHappenedInternal", "time_happened", reader)
                    } else {
                        localResultArray[7] = timeHappenedInternal
                        // Example: if only total_sum was present the mask is -65, so bit 5 stays
                        // set and dealsAccruedInterest becomes zero.
                        localResultArray[8] = localMask
                        // The marker slot only tells this constructor apart from others and is
                        // always passed as null.
                        localResultArray[9] = null
                        return localConstructor.newInstance(*localResultArray)
                    }
                }
            }
        }
    }

    /**
     * A null value is rejected instead of being written. The timestamp is written as raw epoch
     * seconds from timeHappenedInternal rather than as the derived Instant, so fromJson can read
     * the output back.
     */
    override fun toJson(writer: JsonWriter, value_: OperationDeal?) {
        if (value_ == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("exchange_trade_id")
            nullableStringAdapter.toJson(writer, value_.exchangeTradeId)
            writer.name("currency")
            stringAdapter.toJson(writer, value_.currency)
            writer.name("value_by_instrument_item")
            nullableBigDecimalAdapter.toJson(writer, value_.valueByInstrumentItem)
            writer.name("instrument_count")
            nullableIntAdapter.toJson(writer, value_.instrumentCount)
            writer.name("deals_accrued_interest")
            bigDecimalAdapter.toJson(writer, value_.dealsAccruedInterest)
            writer.name("total_sum")
            bigDecimalAdapter.toJson(writer, value_.totalSum)
            writer.name("time_happened")
            longAdapter.toJson(writer, value_.timeHappenedInternal)
            writer.endObject()
            return
        }
    }
}
