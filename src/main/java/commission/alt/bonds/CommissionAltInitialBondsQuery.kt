/*
 * Describes one Apollo GraphQL query that sends a CommissionAltRq and gets back a commission
 * amount and a total sum. Apollo writes the request under the variable "arg" with the generated
 * input adapter. It reads the response with the shared CommissionAltAdapter rather than per-field
 * adapters. id(), name() and document() just return the fixed companion constants.
 */
package commission.alt.bonds

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import inv.network.apollo.type.CommissionAltRq
import inv.network.apollo.type.adapter.CommissionAltRq_InputAdapter
import java.io.IOException
import java.math.BigDecimal
import json.adapters.CommissionAltAdapter

data class CommissionAltInitialBondsQuery(val arg: CommissionAltRq) :
    Query<CommissionAltInitialBondsQuery.Data> {
    override fun id(): String {
        return ID
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This variable name must match $arg in OPERATION_DOCUMENT; the input adapter then writes
        // the request object as its JSON value.
        writer.name("arg")
        CommissionAltRq_InputAdapter.obj().toJson(writer, customScalarAdapters, arg)
    }

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    override fun adapter(): Adapter<Data> {
        // The cast to Adapter<Data> is unchecked, and obj() wraps the adapter so it reads a JSON
        // object.
        return (CommissionAltAdapter.INSTANCE as Adapter<Data>).obj()
    }

    data class Data(
        @JvmField
        val commissionAlt: CommissionAlt?
    ) : Query.Data

    /**
     * Both amounts are nullable, so either one may be absent from the response.
     */
    data class CommissionAlt(
        @JvmField
        val commissionBigDecimal: BigDecimal?,
        @JvmField
        val totalSumBigDecimal: BigDecimal?,
    )

    companion object {
        const val OPERATION_NAME = "commissionAltInitialBonds"
        const val OPERATION_DOCUMENT =
"query commissionAltInitialBonds(\$arg: CommissionAltRq!) { commissionAlt(arg: \$arg) { commissionBigDecimal totalSumBigDecimal } }"
        const val ID = "c9ea200d533044eea920fe6851882648160e059e2b8fc77fca6855723f315551"
    }
}
