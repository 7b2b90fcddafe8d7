/*
 * Writes the ten MelteNorOrder fields as name/value pairs with no enclosing braces of its own, so
 * it is meant to be called through obj(), as MelteNorOrderRq_InputAdapter does. Strings, longs and
 * one BigDecimal are each handled by a matching non-null adapter.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.MelteNorOrder
import inv.network.data.adapter.BigDecimalAdapter

/**
 * Every MelteNorOrder field is written unconditionally in a fixed order. This is an input-only
 * type, so fromJson always throws.
 */
object MelteNorOrder_InputAdapter : Adapter<MelteNorOrder> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MelteNorOrder = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MelteNorOrder,
  ) {
    writer.name("simpleSignatureTime")
    StringAdapter.toJson(writer, customScalarAdapters, value.simpleSignatureTime)
    writer.name("melteNorId")
    // melteNorId and quantity go through LongAdapter, so they are emitted as JSON numbers rather
    // than strings.
    LongAdapter.toJson(writer, customScalarAdapters, value.melteNorId)
    writer.name("isin")
    StringAdapter.toJson(writer, customScalarAdapters, value.isin)
    writer.name("reference")
    StringAdapter.toJson(writer, customScalarAdapters, value.reference)
    writer.name("quantity")
    LongAdapter.toJson(writer, customScalarAdapters, value.quantity)
    writer.name("participationPrice")
    // participationPrice uses the project's BigDecimalAdapter, while its currency code travels
    // separately as a string in the next pair.
    BigDecimalAdapter.toJson(writer, customScalarAdapters, value.participationPrice)
    writer.name("participationPriceCurrencyCode")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.participationPriceCurrencyCode)
    // orderType is a plain string here rather than an enum adapter, so whatever text it holds is
    // passed through as is.
    writer.name("orderType")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderType)
    writer.name("agreementNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.agreementNumber)
    writer.name("accountNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountNumber)
  }
}
