/*
 * Writes a candle-data request: the required rqUid and rqTm, an optional time window and point
 * count, then the granularity enum and the nested instrument. The fields go into an object the
 * caller has opened, and the instrument is written through obj() so it has its own braces.
 * fromJson always throws because the type is only sent.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CandlesRq

object CandlesRq_InputAdapter : Adapter<CandlesRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandlesRq {
      // Decoding this input type is not supported.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CandlesRq
    ) {
      writer.name("rqUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
      writer.name("rqTm")
      StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
      // periodStart, periodEnd and pointsNum appear only when they are Optional.Present. granularity and
      // instrument below are always written.
      if (value.periodStart is Optional.Present) {
        writer.name("periodStart")
        // If periodStart is Present but holds null, NullableStringAdapter writes "periodStart":
        // null, which is not the same as leaving the key out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.periodStart.value)
      }
      if (value.periodEnd is Optional.Present) {
        writer.name("periodEnd")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.periodEnd.value)
      }
      if (value.pointsNum is Optional.Present) {
        writer.name("pointsNum")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.pointsNum.value)
      }
      writer.name("granularity")
      // granularity is an enum delegated to Granularity_ResponseAdapter.
      Granularity_ResponseAdapter.toJson(writer, customScalarAdapters, value.granularity)
      writer.name("instrument")
      // instrument is serialized by MarketInstrument_InputAdapter, passed through StringAdapter.
      MarketInstrument_InputAdapter.obj().toJson(writer, customScalarAdapters,
          value.instrument)
    }
}
