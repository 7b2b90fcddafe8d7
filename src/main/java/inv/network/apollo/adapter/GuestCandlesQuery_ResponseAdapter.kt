/*
 * Converts the guestCandles query's JSON response into GuestCandlesQuery objects and back through
 * three nested adapters: Data reads the guestCandles object, GuestCandles reads its candles array,
 * and Candle reads each array element. Each nested level is reached through obj(), which opens and
 * closes the JSON object, so each adapter handles only the fields inside it. Each level matches
 * keys by their position in its own RESPONSE_NAMES list. Nullability differs by level:
 * guestCandles, the candles list and any list element may be null, while every field of a Candle
 * is required.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.GuestCandlesQuery
import inv.network.data.adapter.BigDecimalAdapter
import java.math.BigDecimal

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "UNNECESSARY_SAFE_CALL", "UnusedImport")
object GuestCandlesQuery_ResponseAdapter {
  object Data : Adapter<GuestCandlesQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GuestCandlesQuery.Data {
      var guestCandles: GuestCandlesQuery.GuestCandles? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val adapter: Adapter<GuestCandlesQuery.GuestCandles> = GuestCandles.obj()
            check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
            // Left null both when the key is missing and when its value is JSON null; otherwise
            // GuestCandles reads the whole nested object.
            guestCandles = if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull()
              null
            } else {
              adapter.fromJson(reader, customScalarAdapters)
            }
          }
          else -> break
        }
      }
      return GuestCandlesQuery.Data(
        guestCandles = guestCandles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GuestCandlesQuery.Data,
    ) {
      writer.name("guestCandles")
      // Writing mirrors reading: obj() supplies the braces around GuestCandles' fields, and a null
      // value is written as JSON null rather than skipped.
      val adapter: Adapter<GuestCandlesQuery.GuestCandles> = GuestCandles.obj()
      check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
      val guestCandles = value.guestCandles
      if (guestCandles == null) {
        writer.nullValue()
      } else {
        adapter.toJson(writer, customScalarAdapters, guestCandles)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "guestCandles",
    )
  }

  object GuestCandles : Adapter<GuestCandlesQuery.GuestCandles> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GuestCandlesQuery.GuestCandles {
      // The list itself and each element are nullable separately. A null list is caught by the
      // peek below, while null elements pass through the NullableAdapter inside the list adapter:
      // for example, [{…}, null] gives a two-element list whose second entry is null.
      var candles: List<GuestCandlesQuery.Candle?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // list of nullable candles
            val adapter: Adapter<List<GuestCandlesQuery.Candle?>> = ListAdapter(NullableAdapter(Candle.obj()))
            // The outer ListAdapter is non-nullable, as this check requires, because a null list
            // is handled by peeking at the token instead.
            check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
            candles = if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull()
              null
            } else {
              adapter.fromJson(reader, customScalarAdapters)
            }
          }
          else -> break
        }
      }
      return GuestCandlesQuery.GuestCandles(
        candles = candles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GuestCandlesQuery.GuestCandles,
    ) {
      writer.name("candles")
      // A new list adapter is built on each call, here and in fromJson; elements are written in
      // list order, with null ones as JSON null.
      val adapter: Adapter<List<GuestCandlesQuery.Candle?>> = ListAdapter(NullableAdapter(Candle.obj()))
      check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
      val candles = value.candles
      if (candles == null) {
        writer.nullValue()
      } else {
        adapter.toJson(writer, customScalarAdapters, candles)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "candles",
    )
  }

  object Candle : Adapter<GuestCandlesQuery.Candle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GuestCandlesQuery.Candle {
      // Each of the seven fields starts as null and must be set from the JSON before the object is
      // built below.
      var low: BigDecimal? = null
      var high: BigDecimal? = null
      var open: BigDecimal? = null
      var close: BigDecimal? = null
      var volume: Long? = null
      var candleStart: String? = null
      var candleEnd: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The four price fields, low, high, open and close, are parsed through
          // BigDecimalAdapter.
          0 -> low = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
          1 -> high = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
          2 -> open = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
          3 -> close = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
          // volume, candleStart and candleEnd are read straight from the reader as a Long and two
          // strings, with no peek for null.
          4 -> volume = reader.nextLong()
          5 -> candleStart = reader.nextString()
          6 -> candleEnd = reader.nextString()
          else -> break
        }
      }
      // All seven fields are required: if any key is missing from a candle, its !! throws
      // NullPointerException, which propagates out of this adapter and out of the list adapter
      // reading the array.
      return GuestCandlesQuery.Candle(
        low = low!!,
        high = high!!,
        open = open!!,
        close = close!!,
        volume = volume!!,
        candleStart = candleStart!!,
        candleEnd = candleEnd!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GuestCandlesQuery.Candle,
    ) {
      // Fields are written in RESPONSE_NAMES order, each through a non-nullable adapter, with no
      // null branches; the braces come from the obj() wrapper around Candle.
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

    /**
     * selectName returns positions in this list, so its order must match the seven branches in
     * fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "low",
      "high",
      "open",
      "close",
      "volume",
      "candleStart",
      "candleEnd",
    )
  }
}
