package tariff.query

import app.adapters.BririTiaSubsPropsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import inv.network.apollo.type.BririTiaSubsPropsRq
import inv.network.apollo.type.BririTiaSubsPropsRs
import inv.network.apollo.type.GraphQLBoolean
import inv.network.apollo.type.GraphQLString
import inv.network.apollo.type.adapter.BririTiaSubsPropsRq_InputAdapter
import java.io.IOException

/**
 * Read-only twin of UpdateBririTiaSubsPropsMutation: the current sendBririTiaPush flag.
 */
data class BririTiaSubsPropsQuery(
        val rq: BririTiaSubsPropsRq
) : Query<BririTiaSubsPropsQuery.Data> {

    override fun name() = "bririTiaSubsProps"

    override fun id() = "d8449e273bfe6739498d78f38e42262f6194f0df2a1104a5f17d35e143028328"

    override fun document() = "query bririTiaSubsProps(\$rq: BririTiaSubsPropsRq!) { bririTiaSubsProps(rq: \$rq) { rqUid rsTm sendBririTiaPush } }"

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("rq")
        BririTiaSubsPropsRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }

    @Suppress("UNCHECKED_CAST")
    override fun adapter(): Adapter<Data> = (BririTiaSubsPropsAdapter.INSTANCE as Adapter<Data>).obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", inv.network.apollo.type.Query.type)
        .selections(listOf(
            CompiledField.Builder("bririTiaSubsProps", BririTiaSubsPropsRs.type)
                .arguments(listOf(CompiledArgument("rq", CompiledVariable("rq"), false)))
                .selections(listOf(
                    CompiledField.Builder("rqUid", GraphQLString.type).build(),
                    CompiledField.Builder("rsTm", GraphQLString.type).build(),
                    CompiledField.Builder("sendBririTiaPush", GraphQLBoolean.type).build()
                )).build()
        )).build()

    data class Data(
            @JvmField val bririTiaSubsProps: BririTiaSubsProps?
    ) : Query.Data

    data class BririTiaSubsProps(
            @JvmField val rqUid: String?,
            @JvmField val rsTm: String?,
            @JvmField val sendBririTiaPush: Boolean?
    )
}
