/*
 * Serializes IpoCommissionAltRq field by field as a GraphQL input object. It uses
 * BigDecimalAdapter for the amount and Direction_ResponseAdapter for the direction. It only
 * writes; reading throws.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.IpoCommissionAltRq
import inv.network.data.adapter.BigDecimalAdapter

/**
 * Writes IpoCommissionAltRq as the IPO query's variable; operationId is left out unless present.
 */
object IpoCommissionAltRq_InputAdapter : Adapter<IpoCommissionAltRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IpoCommissionAltRq {
        // Input objects are only sent, so reading one back is a usage error and throws.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Only the field names and values are written here; the enclosing object braces must already
     * be opened by the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IpoCommissionAltRq) {
        writer.name("instrumentId")
        StringAdapter.toJson(writer, customScalarAdapters, value.instrumentId)
        writer.name("accountId")
        StringAdapter.toJson(writer, customScalarAdapters, value.accountId)
        writer.name("agreementNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.agreementNumber)
        writer.name("amountBig")
        BigDecimalAdapter.toJson(writer, customScalarAdapters, value.amountBig)
        // Optional.Absent omits the key entirely, while Present(null) writes an explicit null; for
        // example, Present(42) writes "operationId": 42.
        if (value.operationId is Optional.Present) {
            writer.name("operationId")
            val operationId = value.operationId.value
            if (operationId == null) writer.nullValue() else LongAdapter.toJson(writer, customScalarAdapters, operationId)
        }
        writer.name("currency")
        StringAdapter.toJson(writer, customScalarAdapters, value.currency)
        writer.name("direction")
        Direction_ResponseAdapter.toJson(writer, customScalarAdapters, value.direction)
        // requestTm and rqUID are written exactly as given, with no formatting or generation here.
        writer.name("requestTm")
        StringAdapter.toJson(writer, customScalarAdapters, value.requestTm)
        writer.name("rqUID")
        StringAdapter.toJson(writer, customScalarAdapters, value.rqUID)
    }
}
