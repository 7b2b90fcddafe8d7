package inv.feature.subscription.impl.data

import selredex.CreateSubscriptionAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.j_2
import inv.network.apollo.type.CreateInstrumentSubscriptionRq
import inv.network.apollo.type.adapter.CreateInstrumentSubscriptionRq_InputAdapter
import apollo.json.adapter.n_2

data class CreateInstrumentSubscriptionMutation(val rq: CreateInstrumentSubscriptionRq) :
    n_2<CreateInstrumentSubscriptionMutation.Data> {
    /**
     * Only wasCreated is requested, and it is the single field the adapter must read.
     */
    override fun document(): String =
        "mutation createInstrumentSubscription(\$rq: CreateInstrumentSubscriptionRq!) { createInstrumentSubscription(rq: \$rq) { wasCreated } }"

    override fun name(): String = "createInstrumentSubscription"

    override fun id(): String = "5631798caf603d0ce9751602f32c64734bc884f925576c3ea0db0f620230cdfc"

    override fun serializeVariables(writer: a7.d_2, customScalarAdapters: CustomScalarAdapters) {
        // The key "rq" must match $rq in the mutation text.
        writer.name("rq")
        w6.b_2.a(CreateInstrumentSubscriptionRq_InputAdapter).toJson(
            writer,
            customScalarAdapters,
            rq
        )
    }

    override fun adapter(): w6.a_2<Data> =
        w6.b_2.a(CreateSubscriptionAdapter)

    data class Data(
        val createInstrumentSubscription: CreateInstrumentSubscription?
    ) : j_2.a_2

    data class CreateInstrumentSubscription(
        val wasCreated: Boolean
    )
}
