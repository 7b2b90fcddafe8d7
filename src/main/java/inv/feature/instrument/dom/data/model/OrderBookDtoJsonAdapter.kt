/*
 * Reads and writes OrderBookDto as a JSON object through Moshi. fromJson matches each key against
 * the options table and keeps the values in local nullable variables. It skips unknown keys and
 * builds the DTO only after the object closes. An explicit null for buy or sell fails as soon as
 * it is read, while a missing key fails at the end. toJson writes all four keys in a fixed order
 * and hands the lists to the two adapters it got from Moshi at construction.
 */
package inv.feature.instrument.dom.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderBookDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderBookDto>() {

    /**
     * The position of each string is the index that selectName returns (0 buy, 1 sell, 2 updated,
     * 3 exchangeUpdated), so reordering these strings sends values to the wrong branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "buy",
        "sell",
        "updated",
        "exchangeUpdated"
    )

    /**
     * One adapter serves both buy and sell; the trailing "buy" is only a field name given to Moshi
     * for its messages and is never read as a key.
     */
    private val listOfOrderBookItemDtoAdapter: JsonAdapter<List<OrderBookItemDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OrderBookItemDto::class.java
            ), emptySet(), "buy"
        )

    /**
     * The boxed Integer class is used because a List type argument must be an object type; this
     * adapter is shared by updated and exchangeUpdated.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        ), emptySet(), "updated"
    )

    override fun fromJson(reader: JsonReader): OrderBookDto {
        // Null here means the key has not been seen yet, which lets the checks after endObject
        // tell a missing key from an explicit JSON null.
        var buy: List<OrderBookItemDto>? = null
        var sell: List<OrderBookItemDto>? = null
        var updated: List<Int>? = null
        var exchangeUpdated: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null for buy throws here at once, before the rest of the object is
                // read.
                0 -> buy = listOfOrderBookItemDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "buy",
                        "buy",
                        reader
                    )
                1 -> sell = listOfOrderBookItemDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "sell",
                        "sell",
                        reader
                    )
                // Assignment overwrites, so with a repeated key the last value wins:
                // {"updated":[1],"updated":[2]} ends with [2].
                2 -> updated = listOfIntAdapter.fromJson(reader)
                3 -> exchangeUpdated = listOfIntAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 without consuming the name, so skipName must run
                    // before skipValue, which then drops the whole value, nested arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // missingProperty for buy or sell can only be raised after the closing brace is consumed,
        // because absence is known only once every key has been seen.
        reader.endObject()
        return OrderBookDto(
            buy = buy ?: throw Util.missingProperty(
                "buy",
                "buy",
                reader
            ),
            sell = sell ?: throw Util.missingProperty(
                "sell",
                "sell",
                reader
            ),
            updated = updated,
            exchangeUpdated = exchangeUpdated
        )
    }

    /**
     * The updated and exchangeUpdated keys are always written, and a null list is passed straight
     * to listOfIntAdapter.
     */
    override fun toJson(writer: JsonWriter, value: OrderBookDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buy")
        listOfOrderBookItemDtoAdapter.toJson(writer, value.buy)
        writer.name("sell")
        listOfOrderBookItemDtoAdapter.toJson(writer, value.sell)
        writer.name("updated")
        listOfIntAdapter.toJson(writer, value.updated)
        writer.name("exchangeUpdated")
        listOfIntAdapter.toJson(writer, value.exchangeUpdated)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 34 is the exact output length: 21 characters for "GeneratedJsonAdapter(",
        // 12 for the class name and 1 for ")".
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("OrderBookDto").append(')')
        }
    }
}
