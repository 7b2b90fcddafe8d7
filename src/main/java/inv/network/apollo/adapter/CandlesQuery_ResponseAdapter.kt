/*
 * Converts the JSON response of CandlesQuery to and from three nested types: Data holds an
 * optional candles object, Candles holds an optional list of optional Candle entries, and Candle
 * holds seven required values. Each fromJson loops on selectName, stores the value for a matched
 * index, stops on any other result and then builds its object. Each toJson writes name and value
 * pairs in a fixed order. Nested objects go through obj(), which adds the begin and end of the
 * JSON object around these adapters' fields.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.CandlesQuery
import inv.network.data.adapter.BigDecimalAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import java.math.BigDecimal

object CandlesQuery_ResponseAdapter {
    object Data : Adapter<CandlesQuery.Data> {
        /**
         * The position of each name here is the index selectName returns, so it must match the
         * when branches below.
         */
        val RESPONSE_NAMES: List<String> = listOf("candles")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CandlesQuery.Data {
            var candles: CandlesQuery.Candles? = null
            // The loop has no count of its own; it stops only when selectName yields something
            // other than 0.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        val adapter: Adapter<CandlesQuery.Candles> = Candles.obj()
                        check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
                        // A JSON null is consumed here and mapped to null, because the Candles
                        // adapter does not read null itself; the check above throws if the adapter
                        // were already nullable, so null is handled in one place only.
                        candles = if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull()
                            null
                        } else {
                            adapter.fromJson(reader, customScalarAdapters)
                        }
                    }
                    else -> break@loop
                }
            }
            // If "candles" is absent the result is Data(null), the same as for an explicit null.
            return CandlesQuery.Data(candles)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CandlesQuery.Data,
        ) {
            writer.name("candles")
            val adapter: Adapter<CandlesQuery.Candles> = Candles.obj()
            check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
            val candles = value.candles
            // A null candles is written as an explicit JSON null rather than left out, so the key
            // is always present.
            if (candles == null) {
                writer.nullValue()
            } else {
                adapter.toJson(writer, customScalarAdapters, candles)
            }
        }
    }

    object Candles : Adapter<CandlesQuery.Candles> {
        /**
         * Same name as the Data field: the response nests as {"candles": {"candles": [...]}}, and
         * only the inner one is the list.
         */
        val RESPONSE_NAMES: List<String> = listOf("candles")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CandlesQuery.Candles {
            var candles: List<CandlesQuery.Candle?>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // Each element is read through NullableAdapter, so [{...}, null] becomes a
                        // two-element list whose second entry is null, while a null for the whole
                        // list is caught separately below.
                        val adapter: Adapter<List<CandlesQuery.Candle?>> =
                            ListAdapter(NullableAdapter(Candle.obj()))
                        check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
                        candles = if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull()
                            null
                        } else {
                            adapter.fromJson(reader, customScalarAdapters)
                        }
                    }
                    else -> break@loop
                }
            }
            // An absent inner field also gives Candles(null).
            return CandlesQuery.Candles(candles)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CandlesQuery.Candles,
        ) {
            writer.name("candles")
            val adapter: Adapter<List<CandlesQuery.Candle?>> =
                ListAdapter(NullableAdapter(Candle.obj()))
            check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
            val candles = value.candles
            if (candles == null) {
                writer.nullValue()
            } else {
                adapter.toJson(writer, customScalarAdapters, candles)
            }
        }
    }

    object Candle : Adapter<CandlesQuery.Candle> {
        /**
         * Indexes run 0 to 6 in this order; volume is the only Long, and candleStart and candleEnd
         * are read as plain strings.
         */
        val RESPONSE_NAMES: List<String> =
            listOf("low", "high", "open", "close", "volume", "candleStart", "candleEnd")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CandlesQuery.Candle {
            var low: BigDecimal? = null
            var high: BigDecimal? = null
            var open: BigDecimal? = null
            var close: BigDecimal? = null
            var volume: Long? = null
            var candleStart: String? = null
            var candleEnd: String? = null
            // Every Candle field is required: a field missing from the response fails at !!, and if
            // a name appears twice the later value is kept.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The four price fields go through the project's BigDecimalAdapter rather than
                    // a built-in Apollo adapter.
                    0 -> low = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
                    1 -> high = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
                    2 -> open = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
                    3 -> close = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
                    4 -> volume = LongAdapter.fromJson(reader, customScalarAdapters)
                    5 -> candleStart = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> candleEnd = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return CandlesQuery.Candle(
                low = low!!,
                high = high!!,
                open = open!!,
                close = close!!,
                volume = volume!!,
                candleStart = candleStart!!,
                candleEnd = candleEnd!!,
            )
        }

        /**
         * Writes every field unconditionally because none can be null, always in RESPONSE_NAMES
         * order whatever order they were read in.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CandlesQuery.Candle,
        ) {
            writer.name("low")
            BigDecimalAdapter.toJson(writer, customScalarAdapters, value.low)
            writer.name("high")
            BigDecimalAdapter.toJson(writer, customScalarAdapters, value.high)
            writer.name("open")
            BigDecimalAdapter.toJson(writer, customScalarAdapters, value.open)
            writer.name("close")
            BigDecimalAdapter.toJson(writer, customScalarAdapters, value.close)
            writer.name("volume")
            LongAdapter.toJson(writer, customScalarAdapters, value.volume)
            writer.name("candleStart")
            StringAdapter.toJson(writer, customScalarAdapters, value.candleStart)
            writer.name("candleEnd")
            StringAdapter.toJson(writer, customScalarAdapters, value.candleEnd)
        }
    }
}
