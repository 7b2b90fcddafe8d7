/*
 * Reads and writes the JSON response of OtcPricesQuery through three nested adapters. Data holds
 * an optional otcPrices object, OtcPrices holds an optional list whose entries may each be null,
 * and Price holds a required decimal lastPrice and a required string updateTime. Each fromJson
 * loops on selectName and stores the field at the index it returns in RESPONSE_NAMES, so fields
 * may arrive in any order; any other result ends the loop. Nested objects go through obj(), which
 * wraps an adapter so that the surrounding JSON object is opened and closed for it.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

import inv.network.apollo.OtcPricesQuery
import inv.network.data.adapter.BigDecimalAdapter

import java.math.BigDecimal

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

object OtcPricesQuery_ResponseAdapter {
  object Data : Adapter<OtcPricesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("otcPrices")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcPricesQuery.Data {
      var otcPrices: OtcPricesQuery.OtcPrices? = null
      loop@ while (true) {
        val responseName = reader.selectName(RESPONSE_NAMES)
        when (responseName) {
          0 -> {
            val adapter: Adapter<OtcPricesQuery.OtcPrices> = OtcPrices.obj()
            // The JSON null case is handled inline just below, so an adapter that also handled
            // null would add a second layer; this guard refuses such an adapter.
            if (adapter is NullableAdapter<*>) {
              throw IllegalStateException("The adapter is already nullable")
            }
            // A JSON null is consumed and mapped to a missing value
            otcPrices = if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull()
              null
            } else {
              adapter.fromJson(reader, customScalarAdapters)
            }
          }
          else -> break@loop
        }
      }
      return OtcPricesQuery.Data(
        otcPrices = otcPrices
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OtcPricesQuery.Data) {
      writer.name("otcPrices")
      val adapter: Adapter<OtcPricesQuery.OtcPrices> = OtcPrices.obj()
      if (adapter is NullableAdapter<*>) {
        throw IllegalStateException("The adapter is already nullable")
      }
      val otcPrices = value.otcPrices
      // A missing otcPrices is written as an explicit JSON null rather than left out.
      if (otcPrices == null) {
        writer.nullValue()
      } else {
        adapter.toJson(writer, customScalarAdapters, otcPrices)
      }
    }
  }

  object OtcPrices : Adapter<OtcPricesQuery.OtcPrices> {
    val RESPONSE_NAMES: List<String> = listOf("prices")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcPricesQuery.OtcPrices {
      var prices: List<OtcPricesQuery.Price?>? = null
      loop@ while (true) {
        val responseName = reader.selectName(RESPONSE_NAMES)
        when (responseName) {
          0 -> {
            // Each list element may be null, so a response such as [null, {...}] decodes to a
            // two-element list whose first entry is null.
            val adapter: Adapter<List<OtcPricesQuery.Price?>> = ListAdapter(NullableAdapter(Price.obj()))
            if (adapter is NullableAdapter<*>) {
              throw IllegalStateException("The adapter is already nullable")
            }
            // A JSON null is consumed and mapped to a missing list
            prices = if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull()
              null
            } else {
              adapter.fromJson(reader, customScalarAdapters)
            }
          }
          else -> break@loop
        }
      }
      return OtcPricesQuery.OtcPrices(
        prices = prices
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OtcPricesQuery.OtcPrices) {
      writer.name("prices")
      val adapter: Adapter<List<OtcPricesQuery.Price?>> = ListAdapter(NullableAdapter(Price.obj()))
      if (adapter is NullableAdapter<*>) {
        throw IllegalStateException("The adapter is already nullable")
      }
      // As with Data, a null list is written as JSON null.
      val prices = value.prices
      if (prices == null) {
        writer.nullValue()
      } else {
        adapter.toJson(writer, customScalarAdapters, prices)
      }
    }
  }

  object Price : Adapter<OtcPricesQuery.Price> {
    val RESPONSE_NAMES: List<String> = listOf("lastPrice", "updateTime")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcPricesQuery.Price {
      var lastPrice: BigDecimal? = null
      var updateTime: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // lastPrice is decoded by the project's BigDecimalAdapter, and updateTime must be a JSON
          // string token.
          0 -> lastPrice=BigDecimalAdapter.fromJson(reader, customScalarAdapters)
          1 -> updateTime=reader.nextString()
          else -> break@loop
        }
      }
      // A Price that lacks either field fails here with a NullPointerException from !!, because
      // both model properties are non-null; a field sent twice keeps its last value.
      return OtcPricesQuery.Price(
        lastPrice = lastPrice!!,
        updateTime = updateTime!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OtcPricesQuery.Price) {
      writer.name("lastPrice")
      // Both values are non-null in the model, so they are written without a null check.
      BigDecimalAdapter.toJson(writer, customScalarAdapters, value.lastPrice)
      writer.name("updateTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.updateTime)
    }
  }
}
