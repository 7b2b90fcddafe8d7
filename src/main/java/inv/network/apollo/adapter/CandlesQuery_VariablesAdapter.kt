/*
 * Writes the variables of a CandlesQuery as one "rq" entry, whose value CandlesRq_InputAdapter
 * serializes as an object through obj(). Variables are only sent, so fromJson parses nothing and
 * always throws IllegalStateException.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.CandlesQuery
import inv.network.apollo.type.adapter.CandlesRq_InputAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object CandlesQuery_VariablesAdapter : Adapter<CandlesQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CandlesQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CandlesQuery,
    ) {
        writer.name("rq")
        CandlesRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value.rq)
    }
}
