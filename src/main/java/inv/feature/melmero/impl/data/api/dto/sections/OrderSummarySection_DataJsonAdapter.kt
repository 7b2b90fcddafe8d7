/*
 * Converts OrderSummarySection.Data to and from a JSON object of ten optional keys. fromJson
 * accepts any subset of the keys and records in a bit mask which ones appeared. It then builds
 * Data directly when all ten were present, or otherwise through the Kotlin defaults constructor,
 * so absent keys take their declared defaults. The reflective lookup of that constructor is done
 * once per adapter and then reused. toJson writes each of the ten properties under its key in
 * declaration order.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import util.ListHashHelper
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.util.Currency

class OrderSummarySection_DataJsonAdapter(moshi: Moshi) : JsonAdapter<OrderSummarySection.Data>() {
    /**
     * A key's index in this list is both the selectName result handled in fromJson and the bit it
     * clears in the mask. For example, date is index 0 and bit 1, while error is index 9 and bit
     * 512.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "settleDate", "totalSum", "currency", "brokerageCommission", "exchangeCommission", "commissionCurrency", "accruedInterest", "message", "error")
    /**
     * Each adapter serves every property of its value type: this one covers four strings, the next
     * four decimals and the last two currencies.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "date")
    /**
     * BigDecimal and Currency are platform types, so these lookups rely on adapters registered on
     * the Moshi instance passed in.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "totalSum")
    private val nullableCurrencyAdapter: JsonAdapter<Currency?> = moshi.adapter(Currency::class.java, emptySet(), "currency")
    /**
     * Holds the cached defaults constructor. It is volatile so that a constructor stored by one
     * thread is seen by others. Concurrent first calls may each look it up, and either result is
     * the one stored.
     */
    @Volatile
    private var constructorRef: Constructor<OrderSummarySection.Data>? = null

    override fun fromJson(reader: JsonReader): OrderSummarySection.Data {
        reader.beginObject()
        // All bits start set, and reading a key clears its bit, so any set bit among the low ten
        // marks a property that takes its default. A key with an explicit JSON null still clears
        // its bit and keeps the null.
        var mask = -1
        var date: String? = null
        var settleDate: String? = null
        var totalSum: BigDecimal? = null
        var currency: Currency? = null
        var brokerageCommission: BigDecimal? = null
        var exchangeCommission: BigDecimal? = null
        var commissionCurrency: Currency? = null
        var accruedInterest: BigDecimal? = null
        var message: String? = null
        var error: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    settleDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    totalSum = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    currency = nullableCurrencyAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    brokerageCommission = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    exchangeCommission = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    commissionCurrency = nullableCurrencyAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    accruedInterest = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
            }
        }
        reader.endObject()
        // Missing fields go through the synthetic defaults constructor
        return if (mask != -1024) {
            // This branch runs when mask differs from -1024, which is -1 with the low ten bits
            // cleared, the value meaning every key appeared. If only date and totalSum appear,
            // mask is -1 and not 1 and not 4, which is -6, so the other eight properties take
            // their defaults.
            var ctorCache = constructorRef
            if (ctorCache == null) {
                // The signature is the ten properties in declaration order, then an Int mask, then
                // the marker type. It must match Data's defaults constructor, so adding or
                // reordering a Data property means changing this list and the newInstance
                // arguments together.
                ctorCache = OrderSummarySection.Data::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    BigDecimal::class.java,
                    Currency::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    Currency::class.java,
                    BigDecimal::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctorCache
            }
            // Passing mask makes the constructor substitute the default for each set bit; the
            // trailing null fills the marker parameter.
            ctorCache.newInstance(
                date,
                settleDate,
                totalSum,
                currency,
                brokerageCommission,
                exchangeCommission,
                commissionCurrency,
                accruedInterest,
                message,
                error,
                mask,
                null
            )
        } else {
            // All ten keys were present, so the plain constructor is called without reflection.
            OrderSummarySection.Data(
                date,
                settleDate,
                totalSum,
                currency,
                brokerageCommission,
                exchangeCommission,
                commissionCurrency,
                accruedInterest,
                message,
                error
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderSummarySection.Data?) {
        // Null input throws unless the adapter is wrapped with nullSafe.
        @Suppress("NAME_SHADOWING") val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("date")
        // Whether a null value appears in the output depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("settleDate")
        nullableStringAdapter.toJson(writer, value.settleDate)
        writer.name("totalSum")
        nullableBigDecimalAdapter.toJson(writer, value.totalSum)
        writer.name("currency")
        nullableCurrencyAdapter.toJson(writer, value.currency)
        writer.name("brokerageCommission")
        nullableBigDecimalAdapter.toJson(writer, value.brokerageCommission)
        writer.name("exchangeCommission")
        nullableBigDecimalAdapter.toJson(writer, value.exchangeCommission)
        writer.name("commissionCurrency")
        nullableCurrencyAdapter.toJson(writer, value.commissionCurrency)
        writer.name("accruedInterest")
        nullableBigDecimalAdapter.toJson(writer, value.accruedInterest)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(46, "GeneratedJsonAdapter(OrderSummarySection.Data)")
    }
}
