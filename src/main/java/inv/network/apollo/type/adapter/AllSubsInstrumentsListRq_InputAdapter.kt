package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.AllSubsInstrumentsListRq
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.r_2

object AllSubsInstrumentsListRq_InputAdapter : a_2<AllSubsInstrumentsListRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AllSubsInstrumentsListRq {
      // This type is only ever written, so reading one from a response always throws.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AllSubsInstrumentsListRq
    ) {
      writer.name("rqUid")
      b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
      writer.name("rqTm")
      b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
      // Each optional field below is written only when it is an r_2.c_2. Any other value leaves
      // the key out of the object entirely instead of sending null.
      if (value.instrumentId is r_2.c_2) {
        writer.name("instrumentId")
        b_2.f.toJson(writer, customScalarAdapters, value.instrumentId.a)
      }
      if (value.instrumentIdString is r_2.c_2) {
        writer.name("instrumentIdString")
        b_2.e.toJson(writer, customScalarAdapters, value.instrumentIdString.a)
      }
      if (value.ticker is r_2.c_2) {
        writer.name("ticker")
        b_2.e.toJson(writer, customScalarAdapters, value.ticker.a)
      }
      if (value.classCode is r_2.c_2) {
        writer.name("classCode")
        b_2.e.toJson(writer, customScalarAdapters, value.classCode.a)
      }
    }
}
