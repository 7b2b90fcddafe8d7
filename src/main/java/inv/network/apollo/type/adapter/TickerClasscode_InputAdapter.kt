/*
 * Writes a TickerClasscode as a pair of required string keys, ticker and then classcode. The
 * adapter cannot read: fromJson throws IllegalStateException.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.TickerClasscode
import com.apollographql.apollo3.api.StringAdapter

object TickerClasscode_InputAdapter : Adapter<TickerClasscode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TickerClasscode =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TickerClasscode,
  ) {
    // Both keys are written unconditionally. For example, with ticker "ABC" and classcode "XYZ"
    // the fields come out as "ticker":"ABC","classcode":"XYZ".
    writer.name("ticker")
    StringAdapter.toJson(writer, customScalarAdapters, value.ticker)
    writer.name("classcode")
    StringAdapter.toJson(writer, customScalarAdapters, value.classcode)
  }
}
