/*
 * Converts the guest OTC prices response between JSON and OtcPricesGuestQuery models along a
 * three-level path. Data reads "otcPricesGuest", OtcPricesGuest reads the "prices" array, and
 * Price reads each element's "lastPrice" and "updateTime". Each fromJson starts inside an object
 * already opened by obj() and matches names by their position in RESPONSE_NAMES. Unlike the outer
 * levels, Price treats both of its fields as required.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.OtcPricesGuestQuery
import inv.network.data.adapter.BigDecimalAdapter
import java.math.BigDecimal

object OtcPricesGuestQuery_ResponseAdapter {
  object Data : Adapter<OtcPricesGuestQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcPricesGuestQuery.Data {
      var otcPricesGuest: OtcPricesGuestQuery.OtcPricesGuest? = null

      // The loop runs while the next name is "otcPricesGuest"; any other selectName result ends
      // it, and a missing field leaves otcPricesGuest null.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        otcPricesGuest = NullableAdapter(OtcPricesGuest.obj()).fromJson(reader, customScalarAdapters)
      }

      return OtcPricesGuestQuery.Data(otcPricesGuest = otcPricesGuest)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OtcPricesGuestQuery.Data) {
      writer.name("otcPricesGuest")
      NullableAdapter(OtcPricesGuest.obj()).toJson(writer, customScalarAdapters, value.otcPricesGuest)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "otcPricesGuest",
    )
  }

  object OtcPricesGuest : Adapter<OtcPricesGuestQuery.OtcPricesGuest> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcPricesGuestQuery.OtcPricesGuest {
      var prices: List<OtcPricesGuestQuery.Price?>? = null

      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // The list and each of its entries may be null, so [null] parses to a one-item list
        // holding null.
        prices = NullableAdapter(ListAdapter(NullableAdapter(Price.obj()))).fromJson(reader, customScalarAdapters)
      }

      return OtcPricesGuestQuery.OtcPricesGuest(prices = prices)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OtcPricesGuestQuery.OtcPricesGuest) {
      writer.name("prices")
      NullableAdapter(ListAdapter(NullableAdapter(Price.obj()))).toJson(writer, customScalarAdapters, value.prices)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "prices",
    )
  }

  object Price : Adapter<OtcPricesGuestQuery.Price> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcPricesGuestQuery.Price {
      var lastPrice: BigDecimal? = null
      var updateTime: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> lastPrice = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
          1 -> updateTime = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If either "lastPrice" or "updateTime" is absent, its variable stays null and the `!!`
      // throws NullPointerException out of fromJson, so every price entry must carry both fields.
      return OtcPricesGuestQuery.Price(
        lastPrice = lastPrice!!,
        updateTime = updateTime!!
      )
    }

    /**
     * Writes both fields through non-nullable adapters, matching the non-null values fromJson
     * guarantees; the braces come from the obj() wrapper in OtcPricesGuest.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OtcPricesGuestQuery.Price) {
      writer.name("lastPrice")
      BigDecimalAdapter.toJson(writer, customScalarAdapters, value.lastPrice)

      writer.name("updateTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.updateTime)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "lastPrice",
      "updateTime",
    )
  }
}
