package inv.feature.instrument.dom.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2

/**
 * Maps OrderBookDto to and from JSON. Each options index (0 to 3) selects one when branch, so the
 * two lists must keep the same order.
 */
class OrderBookDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderBookDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "buy",
        "sell",
        "updated",
        "exchangeUpdated"
    )

    private val listOfOrderBookItemDtoAdapter: JsonAdapter<List<OrderBookItemDto>> =
        moshi.adapter(
            n_2.d(
                List::class.java,
                OrderBookItemDto::class.java
            ), emptySet(), "buy"
        )

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        n_2.d(
            List::class.java,
            Int::class.javaObjectType
        ), emptySet(), "updated"
    )

    /**
     * buy and sell must be present and non-null. An explicit null throws inside the loop, and a
     * missing key throws after endObject. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): OrderBookDto {
        var buy: List<OrderBookItemDto>? = null
        var sell: List<OrderBookItemDto>? = null
        var updated: List<Int>? = null
        var exchangeUpdated: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> buy = listOfOrderBookItemDtoAdapter.fromJson(reader)
                    ?: throw c_2.n(
                        "buy",
                        "buy",
                        reader
                    )
                1 -> sell = listOfOrderBookItemDtoAdapter.fromJson(reader)
                    ?: throw c_2.n(
                        "sell",
                        "sell",
                        reader
                    )
                // Unlike buy and sell, a null or absent list is kept as null.
                2 -> updated = listOfIntAdapter.fromJson(reader)
                3 -> exchangeUpdated = listOfIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys need both the name and the value skipped, or the reader loses
                    // its place for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderBookDto(
            buy = buy ?: throw c_2.h(
                "buy",
                "buy",
                reader
            ),
            sell = sell ?: throw c_2.h(
                "sell",
                "sell",
                reader
            ),
            updated = updated,
            exchangeUpdated = exchangeUpdated
        )
    }

    override fun toJson(writer: l_2, value: OrderBookDto?) {
        if (value == null) {
            // A null root value is rejected rather than written. Callers that need null must wrap
            // the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("buy")
        listOfOrderBookItemDtoAdapter.toJson(writer, value.buy)
        writer.u("sell")
        listOfOrderBookItemDtoAdapter.toJson(writer, value.sell)
        writer.u("updated")
        listOfIntAdapter.toJson(writer, value.updated)
        writer.u("exchangeUpdated")
        listOfIntAdapter.toJson(writer, value.exchangeUpdated)
        writer.r()
    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("OrderBookDto").append(')')
        }
    }
}
