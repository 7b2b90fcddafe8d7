/*
 * Writes a MarketInstrument as variable JSON with three required string members, exchange,
 * classCode and ticker. Parsing it back is not supported.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.MarketInstrument
import com.apollographql.apollo3.api.json.JsonWriter

object MarketInstrument_InputAdapter : Adapter<MarketInstrument> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketInstrument {
    // Input-only type, so reading it from a response throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    instrument: MarketInstrument
  ) {
    // All three members are written unconditionally and in this order. No braces are emitted here,
    // so the caller or an obj() wrapper must provide the enclosing object.
    writer.name("exchange")
    StringAdapter.toJson(writer, customScalarAdapters, instrument.exchange)

    writer.name("classCode")
    StringAdapter.toJson(writer, customScalarAdapters, instrument.classCode)

    writer.name("ticker")
    StringAdapter.toJson(writer, customScalarAdapters, instrument.ticker)
  }
}
