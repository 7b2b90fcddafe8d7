/*
 * Converts the JSON response of CommissQuery to and from Data, which holds an optional Commission,
 * and Commission, which holds six values. Data uses the same selectName loop as the other response
 * adapters: a matched index stores a value, anything else ends the loop, and a JSON null for
 * commission is taken before the object adapter runs. Inside Commission, preTradeControl is
 * required and every other field may be null. Each toJson writes all its keys in a fixed order,
 * nulls included.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.CommissQuery
import com.apollographql.apollo3.api.json.JsonWriter

object CommissQuery_ResponseAdapter {
    object Data : Adapter<CommissQuery.Data> {
        /**
         * Index 0 maps to the when branch below; the same name also appears inside Commission,
         * where it is a string rather than the nested object.
         */
        val RESPONSE_NAMES: List<String> = listOf("commission")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CommissQuery.Data {
            var commission: CommissQuery.Commission? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        val adapter: Adapter<CommissQuery.Commission> = Commission.obj()
                        check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
                        // For {"commission": null} the token is consumed and commission stays
                        // null, so Data(null) results just as when the key is absent.
                        commission = if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull()
                            null
                        } else {
                            adapter.fromJson(reader, customScalarAdapters)
                        }
                    }
                    else -> break@loop
                }
            }
            return CommissQuery.Data(commission)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CommissQuery.Data,
        ) {
            // Written even when commission is null, so the output always carries the key.
            writer.name("commission")
            val adapter: Adapter<CommissQuery.Commission> = Commission.obj()
            check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
            val commission = value.commission
            if (commission == null) {
                writer.nullValue()
            } else {
                adapter.toJson(writer, customScalarAdapters, commission)
            }
        }
    }

    object Commission : Adapter<CommissQuery.Commission> {
        /**
         * The order fixes the selectName index, from commission at 0 to description at 5.
         */
        val RESPONSE_NAMES: List<String> =
            listOf("commission", "currency", "preTradeControl", "totalSum", "lotCount", "description")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CommissQuery.Commission {
            var commission: String? = null
            var currency: String? = null
            var preTradeControl: Boolean? = null
            var totalSum: String? = null
            var lotCount: Long? = null
            var description: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableStringAdapter accepts a JSON null itself, so these string fields
                    // need no peek for NULL.
                    0 -> commission = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // preTradeControl uses the non-null BooleanAdapter, so a JSON null here is not
                    // turned into null.
                    2 -> preTradeControl = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> totalSum = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // lotCount is the only Commission field whose JSON null is checked here.
                    // {"lotCount": null} yields null without calling LongAdapter.
                    4 -> {
                        check(LongAdapter !is NullableAdapter<*>) { "The adapter is already nullable" }
                        lotCount = if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull()
                            null
                        } else {
                            LongAdapter.fromJson(reader, customScalarAdapters)
                        }
                    }
                    5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // preTradeControl is the one !! here: a response lacking it throws
            // NullPointerException, while any other absent field stays null.
            return CommissQuery.Commission(
                commission = commission,
                currency = currency,
                preTradeControl = preTradeControl!!,
                totalSum = totalSum,
                lotCount = lotCount,
                description = description,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CommissQuery.Commission,
        ) {
            // Writes keys in RESPONSE_NAMES order; a null string field is written as an explicit
            // null through NullableStringAdapter.
            writer.name("commission")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.commission)
            writer.name("currency")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)
            writer.name("preTradeControl")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.preTradeControl)
            writer.name("totalSum")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalSum)
            writer.name("lotCount")
            // Mirrors the read side: a null lotCount becomes an explicit JSON null, and only a
            // present value reaches LongAdapter.
            val lotCountAdapter: Adapter<Long> = LongAdapter
            check(lotCountAdapter !is NullableAdapter<*>) { "The adapter is already nullable" }
            val lotCount = value.lotCount
            if (lotCount == null) {
                writer.nullValue()
            } else {
                lotCountAdapter.toJson(writer, customScalarAdapters, lotCount)
            }
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }
}
