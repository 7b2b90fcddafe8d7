package inv.feature.subscription.impl.data

import a7.d_2
import selredex.DeleteSubscriptionAdapter
import com.apollographql.apollo3.api.g_2
import com.apollographql.apollo3.api.j_2
import inv.network.apollo.type.DeleteInstrumentSubscriptionRq
import inv.network.apollo.type.adapter.DeleteInstrumentSubscriptionRq_InputAdapter
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.n_2

class DeleteInstrumentSubscriptionMutation(
  val rq: DeleteInstrumentSubscriptionRq,
) : n_2<DeleteInstrumentSubscriptionMutation.Data> {

  /**
   * Operation id sent alongside the query; keep it in step with document() whenever the query text
   * changes.
   */
  override fun id(): String = "996f80f233633398aaf92f15456ead6baded0a4a23fead5ad5857f60ce6799a3"

  override fun document(): String = "mutation deleteInstrumentSubscription(\$rq: DeleteInstrumentSubscriptionRq!) { deleteInstrumentSubscription(rq: \$rq) { wasDeleted } }"

  override fun name(): String = "deleteInstrumentSubscription"

  override fun serializeVariables(writer: d_2, customScalarAdapters: g_2) {
    writer.name("rq")
    // The name "rq" must be written before its value and match the $rq variable declared in
    // document().
    b_2.a(DeleteInstrumentSubscriptionRq_InputAdapter).toJson(writer, customScalarAdapters, rq)
  }

  override fun adapter(): a_2<Data> = b_2.a(DeleteSubscriptionAdapter)

  data class Data(

    val deleteInstrumentSubscription: DeleteInstrumentSubscription?,

  ) : j_2.a_2

  data class DeleteInstrumentSubscription(

    val wasDeleted: Boolean,

  )

  /**
   * Equality and hashCode use only rq, so two mutations built from equal requests count as the
   * same operation.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeleteInstrumentSubscriptionMutation) return false
    if (rq != other.rq) return false
    return true
  }

  override fun hashCode(): Int {
    return rq.hashCode()
  }

  override fun toString(): String {
    return "DeleteInstrumentSubscriptionMutation(rq=$rq)"
  }
}
