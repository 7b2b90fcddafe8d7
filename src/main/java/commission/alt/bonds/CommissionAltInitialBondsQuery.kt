package commission.alt.bonds

import a7.d_2
import com.apollographql.apollo3.api.g_2
import com.apollographql.apollo3.api.j_2
import inv.network.apollo.type.CommissionAltRq
import inv.network.apollo.type.adapter.CommissionAltRq_InputAdapter
import java.io.IOException
import java.math.BigDecimal
import json.adapters.CommissionAltAdapter
import apollo.json.adapter.s_2

data class CommissionAltInitialBondsQuery(val arg: CommissionAltRq) :
    s_2<CommissionAltInitialBondsQuery.Data> {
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
    override fun serializeVariables(writer: d_2, customScalarAdapters: g_2) {
        // The key written here must equal the $arg name in OPERATION_DOCUMENT.
        writer.name("arg")
        w6.b_2.a(CommissionAltRq_InputAdapter).toJson(writer, customScalarAdapters, arg)
    }

    override fun adapter(): w6.a_2<Data> {
        return w6.b_2.a(CommissionAltAdapter)
    }

    data class Data(
        val commissionAlt: CommissionAlt?
    ) : j_2.a_2

    data class CommissionAlt(
        val commissionBigDecimal: BigDecimal?,
        val totalSumBigDecimal: BigDecimal?,
    )

    companion object {
        const val OPERATION_NAME = "commissionAltInitialBonds"
        /**
         * The $arg variable is non-null, and the selected fields must match CommissionAlt's
         * properties and serializeVariables.
         */
        const val OPERATION_DOCUMENT =
"query commissionAltInitialBonds(\$arg: CommissionAltRq!) { commissionAlt(arg: \$arg) { commissionBigDecimal totalSumBigDecimal } }"
        /**
         * Fixed string returned by id(); it stays the same when OPERATION_DOCUMENT is edited.
         */
        const val ID = "c9ea200d533044eea920fe6851882648160e059e2b8fc77fca6855723f315551"
    }
}
