/*
 * Describes one GraphQL query that asks for the alternative IPO commission and the total sum for a
 * single request argument. The Apollo runtime sends document() and id(), writes arg as the only
 * variable through serializeVariables(), and parses the reply with adapter() into Data. Equality
 * and hashing depend only on arg, so two queries built from equal arguments compare equal.
 */
package inv.feature.ipo.trade.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import inv.network.apollo.type.IpoCommissionAltRq
import inv.network.apollo.type.adapter.IpoCommissionAltRq_InputAdapter
import ipoadapters.DataAdapter
import java.math.BigDecimal
import inv.network.apollo.type.adapter.CommissionAltRq_InputAdapter

class CommissionAltIpoQuery(
    val arg: IpoCommissionAltRq,
) : Query<CommissionAltIpoQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    override fun id(): String = "be1c95e88fbda5d8c83058d3f488e5fd25aab27159e82233bd9034ece4bb77e6"

    override fun name(): String = "commissionAltIpo"

    override fun document(): String =
        "query commissionAltIpo(\$arg: CommissionAltRq!) { commissionAlt(arg: \$arg) { commissionBigDecimal totalSumBigDecimal } }"

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("arg")
        // The variable is written under the key "arg" to match the $arg name in the document, so
        // renaming either side alone breaks the request.
        IpoCommissionAltRq_InputAdapter.obj().toJson(writer, customScalarAdapters, arg)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as CommissionAltIpoQuery
        return arg == other.arg
    }

    override fun hashCode(): Int = arg.hashCode()

    override fun toString(): String = "CommissionAltIpoQuery(arg=$arg)"

    /**
     * commissionAlt and both of its amounts are nullable, so callers must handle each being
     * absent.
     */
    data class Data(
        val commissionAlt: CommissionAlt?,
    ) : Query.Data

    data class CommissionAlt(
        val commissionBigDecimal: BigDecimal?,
        val totalSumBigDecimal: BigDecimal?,
    )
}
