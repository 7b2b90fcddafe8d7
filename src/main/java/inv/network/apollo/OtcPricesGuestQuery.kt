/*
 * Describes one GraphQL query that reads a list of prices, each with a last price and an update
 * time, for an OtcPriceGuestRq request. The query object gives Apollo its text, name and id, and
 * it writes rq into the variables JSON. It also returns an adapter that parses the reply into
 * Data, OtcPricesGuest and Price, which mirror the document's selection set.
 */
package inv.network.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField
import inv.network.apollo.adapter.OtcPricesGuestQuery_ResponseAdapter
import inv.network.apollo.adapter.OtcPricesGuestQuery_VariablesAdapter
import inv.network.apollo.selections.OtcPricesGuestQuerySelections
import inv.network.apollo.type.OtcPriceGuestRq
import inv.network.apollo.type.Query
import java.math.BigDecimal

/**
 * rq is required because the document declares $rq as OtcPriceGuestRq!.
 */
data class OtcPricesGuestQuery(val rq: OtcPriceGuestRq) : com.apollographql.apollo3.api.Query<OtcPricesGuestQuery.Data> {
    override fun id(): String {
        return OPERATION_ID
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun rootField(): CompiledField {
        Query.type
        return CompiledField.Builder("data", Query.type).selections(OtcPricesGuestQuerySelections.__root).build()
    }

    override fun adapter(): Adapter<Data> {
        return OtcPricesGuestQuery_ResponseAdapter.Data.obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        OtcPricesGuestQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * A null otcPricesGuest, a null prices list and null entries inside that list are three
     * separate cases that callers must handle.
     */
    data class Data(
        val otcPricesGuest: OtcPricesGuest?
    ) : com.apollographql.apollo3.api.Query.Data

    data class OtcPricesGuest(
        val prices: List<Price?>?
    )

    /**
     * Unlike the list around it, both fields are non-null, and updateTime stays the raw string
     * from the response.
     */
    data class Price(
        val lastPrice: BigDecimal,
        val updateTime: String
    )

    companion object {
        const val OPERATION_ID: String =
            "10b18dc025fd1dfc8454e774929e4775347b399b8fc8c5cd2b3242ca30d74072"

        /**
         * As with the other query, the getter rebuilds the text on each access, and the escaped
         * dollar signs yield the GraphQL variable $rq.
         */
        val OPERATION_DOCUMENT: String
            get() = "query otcPricesGuest(\$rq: OtcPriceGuestRq!) { otcPricesGuest(rq: \$rq) { prices { lastPrice updateTime } } }"

        const val OPERATION_NAME: String = "otcPricesGuest"
    }
}
