package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CancellationMelteNorOrder
import inv.network.data.adapter.BigDecimalAdapter
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2

object CancellationMelteNorOrder_InputAdapter : a_2<CancellationMelteNorOrder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CancellationMelteNorOrder {
      // Input-only type: deserializing always throws.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CancellationMelteNorOrder
    ) {
      // All ten fields are written every time, in this fixed order. This type has no optional
      // keys.
      writer.name("simpleSignatureTime")
      b_2.a.toJson(writer, customScalarAdapters, value.simpleSignatureTime)
      writer.name("melteNorId")
      b_2.c.toJson(writer, customScalarAdapters, value.melteNorId)
      writer.name("isin")
      b_2.a.toJson(writer, customScalarAdapters, value.isin)
      writer.name("reference")
      b_2.a.toJson(writer, customScalarAdapters, value.reference)
      writer.name("quantity")
      b_2.c.toJson(writer, customScalarAdapters, value.quantity)
      writer.name("cancellationPrice")
      // cancellationPrice goes through BigDecimalAdapter, while every other field uses a b_2
      // adapter.
      BigDecimalAdapter.toJson(writer, customScalarAdapters, value.cancellationPrice)
      writer.name("cancellationCurrencyCode")
      b_2.a.toJson(writer, customScalarAdapters, value.cancellationCurrencyCode)
      writer.name("orderType")
      b_2.a.toJson(writer, customScalarAdapters, value.orderType)
      writer.name("agreementNumber")
      b_2.a.toJson(writer, customScalarAdapters, value.agreementNumber)
      writer.name("orderId")
      b_2.c.toJson(writer, customScalarAdapters, value.orderId)
    }
}
