/*
 * Serializes the order part of a cancellation request into the fields of an already open JSON
 * object, and because the type is input-only, fromJson always throws. All ten fields are required
 * and are written on every call in a fixed order, with no Optional checks. The two ids and
 * quantity go through LongAdapter, the price goes through the project's BigDecimalAdapter, and the
 * remaining values go through StringAdapter.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CancellationMelteNorOrder
import inv.network.data.adapter.BigDecimalAdapter

object CancellationMelteNorOrder_InputAdapter : Adapter<CancellationMelteNorOrder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CancellationMelteNorOrder {
      // Thrown whenever this adapter is used to decode a response.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CancellationMelteNorOrder
    ) {
      writer.name("simpleSignatureTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.simpleSignatureTime)
      writer.name("melteNorId")
      LongAdapter.toJson(writer, customScalarAdapters, value.melteNorId)
      writer.name("isin")
      StringAdapter.toJson(writer, customScalarAdapters, value.isin)
      writer.name("reference")
      StringAdapter.toJson(writer, customScalarAdapters, value.reference)
      writer.name("quantity")
      LongAdapter.toJson(writer, customScalarAdapters, value.quantity)
      writer.name("cancellationPrice")
      // cancellationPrice uses the custom BigDecimalAdapter from inv.network.data.adapter, not a
      // built-in Apollo adapter.
      BigDecimalAdapter.toJson(writer, customScalarAdapters, value.cancellationPrice)
      writer.name("cancellationCurrencyCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.cancellationCurrencyCode)
      writer.name("orderType")
      StringAdapter.toJson(writer, customScalarAdapters, value.orderType)
      writer.name("agreementNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.agreementNumber)
      writer.name("orderId")
      LongAdapter.toJson(writer, customScalarAdapters, value.orderId)
    }
}
