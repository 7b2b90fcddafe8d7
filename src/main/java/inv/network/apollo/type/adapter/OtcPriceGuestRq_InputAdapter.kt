package inv.network.apollo.type.adapter

import apollo.json.adapter.Adapters
import apollo.json.adapter.JsonAdapter
import apollo.json.adapter.NullableAdapter
import apollo.json.adapter.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.OtcPriceGuestRq
import json.JsonWriter

object OtcPriceGuestRq_InputAdapter : JsonAdapter<OtcPriceGuestRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcPriceGuestRq {
    // Input types are only ever written, and reading one back always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    rq: OtcPriceGuestRq
  ) {
    // rqUid, rqTm and instrument are always written. Every other field appears only when Present,
    // and Present(null) sends an explicit null rather than leaving the key out.
    writer.name("rqUid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, rq.rqUid)

    writer.name("rqTm")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, rq.rqTm)

    if (rq.limit is Optional.Present) {
      writer.name("limit")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, rq.limit.value)
    }

    if (rq.offset is Optional.Present) {
      writer.name("offset")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, rq.offset.value)
    }

    if (rq.periodStart is Optional.Present) {
      writer.name("periodStart")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, rq.periodStart.value)
    }

    if (rq.periodEnd is Optional.Present) {
      writer.name("periodEnd")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, rq.periodEnd.value)
    }

    // OtcInstrument_InputAdapter writes no braces, so Adapters.obj wraps its pairs in an object.
    writer.name("instrument")
    Adapters.obj(OtcInstrument_InputAdapter).toJson(writer, customScalarAdapters, rq.instrument)

    if (rq.granularity is Optional.Present) {
      writer.name("granularity")
      // The enum goes out through its response adapter, which writes rawValue. NullableAdapter
      // lets Present(null) send a JSON null.
      NullableAdapter(OtcGranularity_ResponseAdapter).toJson(writer, customScalarAdapters, rq.granularity.value)
    }
  }
}
