/*
 * Describes the createInstrumentSubscription GraphQL mutation for the Apollo runtime, which sends
 * one rq input object and reads back only the wasCreated flag. serializeVariables writes rq under
 * its variable name, and adapter() supplies the object adapter that turns the reply into Data.
 */
package inv.feature.subscription.impl.data

import selredex.CreateSubscriptionAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import inv.network.apollo.type.CreateInstrumentSubscriptionRq
import inv.network.apollo.type.adapter.CreateInstrumentSubscriptionRq_InputAdapter

data class CreateInstrumentSubscriptionMutation(val rq: CreateInstrumentSubscriptionRq) :
    Mutation<CreateInstrumentSubscriptionMutation.Data> {
    override fun document(): String =
        "mutation createInstrumentSubscription(\$rq: CreateInstrumentSubscriptionRq!) { createInstrumentSubscription(rq: \$rq) { wasCreated } }"

    override fun name(): String = "createInstrumentSubscription"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Mutation.type).build()

    override fun id(): String = "5631798caf603d0ce9751602f32c64734bc884f925576c3ea0db0f620230cdfc"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("rq")
        CreateInstrumentSubscriptionRq_InputAdapter.obj().toJson(
            writer,
            customScalarAdapters,
            rq
        )
    }

    /**
     * The unchecked cast relies on the shared adapter producing this mutation's Data type.
     */
    override fun adapter(): Adapter<Data> =
        (CreateSubscriptionAdapter.INSTANCE as Adapter<Data>).obj()

    data class Data(
        val createInstrumentSubscription: CreateInstrumentSubscription?
    ) : Mutation.Data

    /**
     * wasCreated is non-null, while the createInstrumentSubscription wrapper in Data is nullable,
     * so an absent result shows up as a null wrapper rather than a null flag.
     */
    data class CreateInstrumentSubscription(
        val wasCreated: Boolean
    )
}
