/*
 * Describes a GraphQL query that sends one OtcPriceRq value and receives OTC prices. The Apollo
 * runtime takes the operation's id, text and name from the companion constants and writes rq
 * through OtcPricesQuery_VariablesAdapter. It then parses the response through the Data adapter
 * into Data, OtcPrices and Price. Only otcPrices, prices and each entry of prices may be null;
 * lastPrice and updateTime are non-null.
 */
package inv.network.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField
import inv.network.apollo.adapter.OtcPricesQuery_ResponseAdapter
import inv.network.apollo.adapter.OtcPricesQuery_VariablesAdapter
import inv.network.apollo.selections.OtcPricesQuerySelections
import inv.network.apollo.type.OtcPriceRq
import inv.network.apollo.type.Query
import com.apollographql.apollo3.api.json.JsonWriter
import java.math.BigDecimal

data class OtcPricesQuery(
    val rq: OtcPriceRq,
) : com.apollographql.apollo3.api.Query<OtcPricesQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        OtcPricesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = OtcPricesQuery_ResponseAdapter.Data.obj()

    // Root field without arguments; its selections come from the generated selection set.
    override fun rootField(): CompiledField {
        Query.type
        return CompiledField.Builder("data", Query.type).selections(OtcPricesQuerySelections.__root).build()
    }

    data class Data(
        val otcPrices: OtcPrices?,
    ) : com.apollographql.apollo3.api.Query.Data

    /**
     * A null prices list and a null entry inside the list are separate cases, so readers must
     * check both.
     */
    data class OtcPrices(
        val prices: List<Price?>?,
    )

    data class Price(
        val lastPrice: BigDecimal,
        val updateTime: String,
    )

    companion object {
        const val OPERATION_ID: String = "2f9788f6bbec3d6372e2a5fdc79c8e1b554cb3da242597e0d5e73a7c899ee3da"

        const val OPERATION_NAME: String = "otcPrices"

        /**
         * Each field selected in this text maps to one property of the data classes above, so the
         * two must change together.
         */
        val OPERATION_DOCUMENT: String =
            "query otcPrices(\$rq: OtcPriceRq!) { otcPrices(rq: \$rq) { prices { lastPrice updateTime } } }"
    }
}
