/*
 * Writes the variables of a CommissQuery as one "arg" entry, which CommissionRq_InputAdapter
 * serializes as an object through obj(); fromJson always throws because variables are never read
 * back.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.CommissQuery
import inv.network.apollo.type.adapter.CommissionRq_InputAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object CommissQuery_VariablesAdapter : Adapter<CommissQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CommissQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommissQuery,
    ) {
        // The key is "arg", not "rq" as in CandlesQuery_VariablesAdapter, and it must match the
        // variable name the query text declares.
        writer.name("arg")
        CommissionRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value.arg)
    }
}
