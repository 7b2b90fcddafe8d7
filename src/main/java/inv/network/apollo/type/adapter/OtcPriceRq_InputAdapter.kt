/*
 * Writes an OtcPriceRq into variable JSON using the same layout as the guest request. Required
 * rqUid, rqTm and instrument are always emitted. Paging, period and granularity members are
 * emitted only for Optional.Present values. The nested instrument and the enum granularity are
 * delegated to OtcInstrument_InputAdapter and OtcGranularity_ResponseAdapter.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.OtcPriceRq
import com.apollographql.apollo3.api.json.JsonWriter

object OtcPriceRq_InputAdapter : Adapter<OtcPriceRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcPriceRq {
    // Output-side parsing is not supported for this input type and throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    rq: OtcPriceRq
  ) {
    // These required identifiers are written unconditionally, ahead of any optional member.
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, rq.rqUid)

    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, rq.rqTm)

    // Each optional member is skipped when Absent and written as null when Present(null). For
    // example, offset = Present(0) writes "offset":0.
    if (rq.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.toJson(writer, customScalarAdapters, rq.limit.value)
    }

    if (rq.offset is Optional.Present) {
      writer.name("offset")
      NullableIntAdapter.toJson(writer, customScalarAdapters, rq.offset.value)
    }

    if (rq.periodStart is Optional.Present) {
      writer.name("periodStart")
      NullableStringAdapter.toJson(writer, customScalarAdapters, rq.periodStart.value)
    }

    if (rq.periodEnd is Optional.Present) {
      writer.name("periodEnd")
      NullableStringAdapter.toJson(writer, customScalarAdapters, rq.periodEnd.value)
    }

    writer.name("instrument")
    // The instrument is required, and obj() supplies the braces that OtcInstrument_InputAdapter
    // itself does not write.
    OtcInstrument_InputAdapter.obj().toJson(writer, customScalarAdapters, rq.instrument)

    if (rq.granularity is Optional.Present) {
      writer.name("granularity")
      // The enum is written as its rawValue string, or as null when the Present value is null.
      NullableAdapter(OtcGranularity_ResponseAdapter).toJson(writer, customScalarAdapters, rq.granularity.value)
    }
  }
}
