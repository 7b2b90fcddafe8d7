package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CreateInstrumentSubscriptionRq
import inv.network.data.adapter.BigDecimalAdapter
import java.math.BigDecimal
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.o_2
import apollo.json.adapter.r_2

/**
 * Only rqUid, rqTm and priceChangeType are always written. Every other field appears only when it
 * is an r_2.c_2. Reading always throws.
 */
object CreateInstrumentSubscriptionRq_InputAdapter : a_2<CreateInstrumentSubscriptionRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateInstrumentSubscriptionRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateInstrumentSubscriptionRq,
  ) {
    writer.name("rqUid")
    b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
    if (value.instrumentId is r_2.c_2<*>) {
      writer.name("instrumentId")
      b_2.f.toJson(writer, customScalarAdapters, value.instrumentId.a)
    }
    if (value.instrumentIdString is r_2.c_2<*>) {
      writer.name("instrumentIdString")
      b_2.e.toJson(writer, customScalarAdapters,
          value.instrumentIdString.a)
    }
    // price and priceBigDecimal are independent optional keys, so either, both or neither may be
    // written.
    if (value.price is r_2.c_2<*>) {
      writer.name("price")
      b_2.e.toJson(writer, customScalarAdapters, value.price.a)
    }
    if (value.priceBigDecimal is r_2.c_2<*>) {
      writer.name("priceBigDecimal")
      // An already nullable adapter is rejected; a null value is written directly
      val priceBigDecimalAdapter: a_2<BigDecimal> = BigDecimalAdapter
      if (priceBigDecimalAdapter is o_2<*>) {
        throw IllegalStateException("The adapter is already nullable")
      }
      val priceBigDecimalValue = value.priceBigDecimal.a
      if (priceBigDecimalValue == null) {
        writer.nullValue()
      } else {
        priceBigDecimalAdapter.toJson(writer, customScalarAdapters, priceBigDecimalValue)
      }
    }
    // priceChangeType is mandatory and is written by ChangeType_ResponseAdapter. It sits between
    // the optional price fields and ticker/classCode.
    writer.name("priceChangeType")
    ChangeType_ResponseAdapter.toJson(writer, customScalarAdapters, value.priceChangeType)
    if (value.ticker is r_2.c_2<*>) {
      writer.name("ticker")
      b_2.e.toJson(writer, customScalarAdapters, value.ticker.a)
    }
    if (value.classCode is r_2.c_2<*>) {
      writer.name("classCode")
      b_2.e.toJson(writer, customScalarAdapters, value.classCode.a)
    }
  }
}
