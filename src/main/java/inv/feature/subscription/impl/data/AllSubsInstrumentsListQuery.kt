package inv.feature.subscription.impl.data

import selredex.AllSubscriptionsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.j_2
import inv.network.apollo.type.AllSubsInstrumentsListRq
import inv.network.apollo.type.ChangeType
import inv.network.apollo.type.InstrumentSubscriptionCode
import inv.network.apollo.type.adapter.AllSubsInstrumentsListRq_InputAdapter
import java.math.BigDecimal
import apollo.json.adapter.s_2

data class AllSubsInstrumentsListQuery(val rq: AllSubsInstrumentsListRq) :
    s_2<AllSubsInstrumentsListQuery.Data> {
    /**
     * The selected fields match InstrumentSubsProp. Adding or removing one needs the data class
     * and AllSubscriptionsAdapter to change with it.
     */
    override fun document(): String =
        "query allSubsInstrumentsList(\$rq: AllSubsInstrumentsListRq!) { allSubsInstrumentsList(rq: \$rq) { instrumentSubsProps { priceBigDecimal updateTime instrumentIdString changeType } instrumentSubscriptionCode } }"

    override fun name(): String = "allSubsInstrumentsList"

    /**
     * This id identifies the operation text, so change it whenever document() changes.
     */
    override fun id(): String = "852a8664797f1ef4cfb7e1725252df47e7ffd4700168bb6c70f3b6dd1373b51f"

    override fun serializeVariables(writer: a7.d_2, customScalarAdapters: CustomScalarAdapters) {
        // The name "rq" must match the $rq variable declared in document().
        writer.name("rq")
        w6.b_2.a(AllSubsInstrumentsListRq_InputAdapter).toJson(
            writer,
            customScalarAdapters,
            rq
        )
    }

    override fun adapter(): w6.a_2<Data> =
        w6.b_2.a(AllSubscriptionsAdapter)

    data class Data(
        val allSubsInstrumentsList: AllSubsInstrumentsList?
    ) : j_2.a_2

    data class AllSubsInstrumentsList(
        val instrumentSubsProps: List<InstrumentSubsProp>,
        val instrumentSubscriptionCode: InstrumentSubscriptionCode?
    )

    data class InstrumentSubsProp(
        val priceBigDecimal: BigDecimal?,
        val updateTime: String?,
        val instrumentIdString: String?,
        val changeType: ChangeType?
    )
}
