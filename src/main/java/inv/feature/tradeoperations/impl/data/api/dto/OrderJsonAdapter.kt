/*
 * Converts Order objects to and from JSON objects with Moshi, mapping snake_case keys such as
 * order_owner_id and value_by_instrument_item onto Order's properties. Reading walks the object
 * key by key, hands each value to a per-type adapter, and records in a bitmask which optional keys
 * appeared. When every optional key appeared, the plain constructor is called directly. Otherwise
 * a Kotlin default-argument constructor, found by reflection and cached in constructorCache,
 * receives the mask so that absent properties take their defaults. Writing emits all twelve keys
 * in a fixed order.
 */
package inv.feature.tradeoperations.impl.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.api.domain.model.OrderType
import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection
import java.lang.reflect.Constructor
import java.math.BigDecimal
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {

    @Volatile
    var constructorCache: Constructor<Order>? = null

    /**
     * The order of these names fixes the indices that selectName returns in fromJson. Inserting or
     * reordering a name must be mirrored in the when branches and in the bit each branch clears.
     */
    val options: JsonReader.Options = JsonReader.Options.of("direction", "type", "order_owner_id", "trading_account_id", "bond_unit_selector", "instrument_count", "total_sum", "value_by_instrument_item", "stop_price", "price_percent_change", "price_change_direction", "market_price")

    val directionAdapter: JsonAdapter<OrderDirection> = moshi.adapter(OrderDirection::class.java, kotlin.collections.emptySet(), "direction")

    val typeAdapter: JsonAdapter<OrderType> = moshi.adapter(OrderType::class.java, kotlin.collections.emptySet(), "type")

    /**
     * One String adapter serves both order_owner_id and trading_account_id. Likewise, the four
     * BigDecimal keys below all share bigDecimalAdapter.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "accountId")

    val bondUnitSelectorAdapter: JsonAdapter<BondUnitSelector?> = moshi.adapter(BondUnitSelector::class.java, kotlin.collections.emptySet(), "bondUnitSelector")

    /**
     * Requests the boxed Long type, to match the nullable instrumentCount.
     */
    val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, kotlin.collections.emptySet(), "instrumentCount")

    val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, kotlin.collections.emptySet(), "totalSum")

    val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, kotlin.collections.emptySet(), "pricePercentChange")

    val priceChangeDirectionAdapter: JsonAdapter<PriceChangeDirection?> = moshi.adapter(PriceChangeDirection::class.java, kotlin.collections.emptySet(), "priceChangeDirection")

    override fun fromJson(reader: JsonReader): Order {
        var i = 0
        var direction: OrderDirection? = null
        var type: OrderType? = null
        var accountId: String? = null
        var agreementNumber: String? = null
        var bondUnitSelector: BondUnitSelector? = null
        var instrumentCount: Long? = null
        var totalSum: BigDecimal? = null
        var pricePerLot: BigDecimal? = null
        var stopPrice: BigDecimal? = null
        var pricePercentChange: Float? = null
        var priceChangeDirection: PriceChangeDirection? = null
        var marketPrice: BigDecimal? = null
        reader.beginObject()
        // Bit n set means that constructor parameter n should take its default. Starting from -1
        // (all bits set), each optional key clears its own bit when seen; for example,
        // order_owner_id clears bit 2 with "and -5", which is the complement of 4. Bits 0 and 1
        // (direction and type) are never cleared, because those two fields are required.
        i = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value are skipped and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for direction fails here with unexpectedNull; an absent key is
                    // reported after the loop as missingProperty.
                    direction = directionAdapter.fromJson(reader)
                    if (direction == null) {
                        throw Util.unexpectedNull("direction", "direction", reader)
                    }
                }

                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                2 -> {
                    accountId = stringAdapter.fromJson(reader)
                    // The bit is cleared when the key is present, not when its value is non-null.
                    // An explicit JSON null therefore passes null to the constructor instead of
                    // the property's default.
                    i = i and -5
                }

                3 -> {
                    agreementNumber = stringAdapter.fromJson(reader)
                    i = i and -9
                }

                4 -> {
                    bondUnitSelector = bondUnitSelectorAdapter.fromJson(reader)
                    i = i and -17
                }

                5 -> {
                    instrumentCount = longAdapter.fromJson(reader)
                    i = i and -33
                }

                6 -> {
                    totalSum = bigDecimalAdapter.fromJson(reader)
                    i = i and -65
                }

                7 -> {
                    pricePerLot = bigDecimalAdapter.fromJson(reader)
                    i = i and -129
                }

                8 -> {
                    stopPrice = bigDecimalAdapter.fromJson(reader)
                    i = i and -257
                }

                9 -> {
                    pricePercentChange = floatAdapter.fromJson(reader)
                    i = i and -513
                }

                10 -> {
                    priceChangeDirection = priceChangeDirectionAdapter.fromJson(reader)
                    i = i and -1025
                    continue
                }

                11 -> {
                    marketPrice = bigDecimalAdapter.fromJson(reader)
                    i = i and -2049
                }
            }
        }
        reader.endObject()
        // -4093 is -1 with bits 2 through 11 cleared (4+8+…+2048 = 4092, and -1 and the complement
        // of 4092 gives -4093), meaning every optional key appeared. Example: if only market_price
        // is missing, bit 11 stays set, i is -2045, and the reflective branch runs instead.
        if (i == -4093) {
            // Checked again because either required field is still null here when its key never
            // appeared.
            if (direction == null) {
                throw Util.missingProperty("direction", "direction", reader)
            }
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            // Only twelve arguments are passed, so Order's three remaining BigDecimal parameters
            // take their defaults.
            return Order(
                direction,
                type,
                accountId,
                agreementNumber,
                bondUnitSelector,
                instrumentCount,
                totalSum,
                pricePerLot,
                stopPrice,
                pricePercentChange,
                priceChangeDirection,
                marketPrice,
            )
        } else {
            // The parameter types mirror the synthetic default-argument constructor: Order's
            // fifteen parameters, then the Int mask, then the marker type. A change to Order's
            // constructor must be reflected here and in the array below, or getDeclaredConstructor
            // throws NoSuchMethodException.
            val constructor: java.lang.reflect.Constructor<Order> = this.constructorCache
                ?: Order::class.java.getDeclaredConstructor(
                    OrderDirection::class.java,
                    OrderType::class.java,
                    String::class.java,
                    String::class.java,
                    BondUnitSelector::class.java,
                    java.lang.Long::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    java.lang.Float::class.java,
                    PriceChangeDirection::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    java.lang.Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorCache = it
                }
            // Seventeen slots hold the fifteen constructor arguments, the mask at index 15, and
            // the marker at index 16.
            val arrayOfObject = arrayOfNulls<Any>(17)
            if (direction == null) {
                throw Util.missingProperty("direction", "direction", reader)
            }
            arrayOfObject[0] = direction
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            arrayOfObject[1] = type
            arrayOfObject[2] = accountId
            arrayOfObject[3] = agreementNumber
            arrayOfObject[4] = bondUnitSelector
            arrayOfObject[5] = instrumentCount
            arrayOfObject[6] = totalSum
            arrayOfObject[7] = pricePerLot
            arrayOfObject[8] = stopPrice
            arrayOfObject[9] = pricePercentChange
            arrayOfObject[10] = priceChangeDirection
            arrayOfObject[11] = marketPrice
            // These three parameters have no JSON key. Their mask bits 12 to 14 stay set from the
            // initial -1, so the constructor replaces these nulls with the defaults.
            arrayOfObject[12] = null
            arrayOfObject[13] = null
            arrayOfObject[14] = null
            // Each set bit in i marks a parameter whose passed value is replaced by its default.
            arrayOfObject[15] = i
            arrayOfObject[16] = null
            return constructor.newInstance(*arrayOfObject)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Order?) {
        // The adapter itself rejects null; callers with nullable values wrap it with nullSafe(),
        // as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key name is written for every Order, whatever its value. The names match options,
        // so the output reads back through fromJson. The three extra constructor parameters have
        // no key here.
        writer.beginObject();
        writer.name("direction");
        this.directionAdapter.toJson(writer, value_.direction);
        writer.name("type");
        this.typeAdapter.toJson(writer, value_.type);
        writer.name("order_owner_id");
        this.stringAdapter.toJson(writer, value_.accountId);
        writer.name("trading_account_id");
        this.stringAdapter.toJson(writer, value_.agreementNumber);
        writer.name("bond_unit_selector");
        this.bondUnitSelectorAdapter.toJson(writer, value_.bondUnitSelector);
        writer.name("instrument_count");
        this.longAdapter.toJson(writer, value_.instrumentCount);
        writer.name("total_sum");
        this.bigDecimalAdapter.toJson(writer, value_.totalSum);
        writer.name("value_by_instrument_item");
        this.bigDecimalAdapter.toJson(writer, value_.pricePerLot);
        writer.name("stop_price");
        this.bigDecimalAdapter.toJson(writer, value_.stopPrice);
        writer.name("price_percent_change");
        this.floatAdapter.toJson(writer, value_.pricePercentChange);
        writer.name("price_change_direction");
        this.priceChangeDirectionAdapter.toJson(writer, value_.priceChangeDirection);
        writer.name("market_price");
        this.bigDecimalAdapter.toJson(writer, value_.marketPrice);
        writer.endObject();
    }

    override fun toString(): String {
        // The 27 passed equals the character count of "GeneratedJsonAdapter(Order)".
        return ListHashHelper.buildString(27, "GeneratedJsonAdapter(Order)")
    }
}
