/*
 * Serializes an OtcInstrument as classCode then ticker, both required strings.
 * OtcPriceRq_InputAdapter and OtcPriceGuestRq_InputAdapter call it through obj() for their
 * instrument field.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.OtcInstrument
import com.apollographql.apollo3.api.json.JsonWriter

object OtcInstrument_InputAdapter : Adapter<OtcInstrument> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcInstrument {
    // Input-only: any read attempt throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    instrument: OtcInstrument
  ) {
    // Only members are written. The obj() wrapper in the calling adapter supplies the surrounding
    // braces.
    writer.name("classCode")
    StringAdapter.toJson(writer, customScalarAdapters, instrument.classCode)

    writer.name("ticker")
    StringAdapter.toJson(writer, customScalarAdapters, instrument.ticker)
  }
}
