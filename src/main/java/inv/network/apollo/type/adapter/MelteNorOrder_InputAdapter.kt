package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.MelteNorOrder
import inv.network.data.adapter.BigDecimalAdapter
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2

/**
 * Every MelteNorOrder field is written unconditionally in a fixed order. This is an input-only
 * type, so fromJson always throws.
 */
object MelteNorOrder_InputAdapter : a_2<MelteNorOrder> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MelteNorOrder = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MelteNorOrder,
  ) {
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
    // participationPrice goes through BigDecimalAdapter, not the b_2 adapters used for the other
    // fields. Its JSON form is whatever that adapter produces.
    writer.name("participationPrice")
    BigDecimalAdapter.toJson(writer, customScalarAdapters, value.participationPrice)
    writer.name("participationPriceCurrencyCode")
    b_2.a.toJson(writer, customScalarAdapters,
        value.participationPriceCurrencyCode)
    writer.name("orderType")
    b_2.a.toJson(writer, customScalarAdapters, value.orderType)
    writer.name("agreementNumber")
    b_2.a.toJson(writer, customScalarAdapters, value.agreementNumber)
    writer.name("accountNumber")
    b_2.a.toJson(writer, customScalarAdapters, value.accountNumber)
  }
}
