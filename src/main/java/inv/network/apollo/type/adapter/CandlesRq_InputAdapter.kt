package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CandlesRq
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.r_2

object CandlesRq_InputAdapter : a_2<CandlesRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandlesRq {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CandlesRq
    ) {
      writer.name("rqUid")
      b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
      writer.name("rqTm")
      b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
      // periodStart, periodEnd and pointsNum appear only when they are r_2.c_2. granularity and
      // instrument below are always written.
      if (value.periodStart is r_2.c_2) {
        writer.name("periodStart")
        b_2.e.toJson(writer, customScalarAdapters, value.periodStart.a)
      }
      if (value.periodEnd is r_2.c_2) {
        writer.name("periodEnd")
        b_2.e.toJson(writer, customScalarAdapters, value.periodEnd.a)
      }
      if (value.pointsNum is r_2.c_2) {
        writer.name("pointsNum")
        b_2.f.toJson(writer, customScalarAdapters, value.pointsNum.a)
      }
      writer.name("granularity")
      Granularity_ResponseAdapter.toJson(writer, customScalarAdapters, value.granularity)
      writer.name("instrument")
      // instrument is serialized by MarketInstrument_InputAdapter, passed through b_2.a.
      b_2.a(MarketInstrument_InputAdapter).toJson(writer, customScalarAdapters,
          value.instrument)
    }
}
