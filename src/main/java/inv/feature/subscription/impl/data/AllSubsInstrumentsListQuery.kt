/*
 * Describes the allSubsInstrumentsList GraphQL query for the Apollo runtime. It supplies the query
 * text, operation name, root field and id, writes the single rq variable as JSON, and names the
 * adapter that parses the reply into the nested Data classes. A caller builds it with a request
 * object. The runtime then calls serializeVariables to send rq and adapter() to read the response.
 */
package inv.feature.subscription.impl.data

import selredex.AllSubscriptionsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import inv.network.apollo.type.AllSubsInstrumentsListRq
import inv.network.apollo.type.ChangeType
import inv.network.apollo.type.InstrumentSubscriptionCode
import inv.network.apollo.type.adapter.AllSubsInstrumentsListRq_InputAdapter
import java.math.BigDecimal

data class AllSubsInstrumentsListQuery(val rq: AllSubsInstrumentsListRq) :
    Query<AllSubsInstrumentsListQuery.Data> {
    /**
     * The selection set must stay in step with the fields of Data, AllSubsInstrumentsList and
     * InstrumentSubsProp, because the response is read into those classes.
     */
    override fun document(): String =
        "query allSubsInstrumentsList(\$rq: AllSubsInstrumentsListRq!) { allSubsInstrumentsList(rq: \$rq) { instrumentSubsProps { priceBigDecimal updateTime instrumentIdString changeType } instrumentSubscriptionCode } }"

    override fun name(): String = "allSubsInstrumentsList"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    override fun id(): String = "852a8664797f1ef4cfb7e1725252df47e7ffd4700168bb6c70f3b6dd1373b51f"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The key is written before the value, so the JSON key rq matches the $rq variable
        // declared in the query text.
        writer.name("rq")
        AllSubsInstrumentsListRq_InputAdapter.obj().toJson(
            writer,
            customScalarAdapters,
            rq
        )
    }

    /**
     * The shared adapter instance is cast unchecked to this query's Data type and wrapped with
     * obj() so it reads a JSON object.
     */
    override fun adapter(): Adapter<Data> =
        (AllSubscriptionsAdapter.INSTANCE as Adapter<Data>).obj()

    data class Data(
        val allSubsInstrumentsList: AllSubsInstrumentsList?
    ) : Query.Data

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
