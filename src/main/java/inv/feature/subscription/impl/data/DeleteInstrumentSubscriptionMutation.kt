/*
 * Describes a single GraphQL mutation for the Apollo runtime. It carries the request input,
 * supplies the query text and its identifier, and writes that input as the only variable, "rq". It
 * decodes the response into Data, which holds an optional result with a deletion flag. Equality
 * and hashing depend on the request input alone.
 */
package inv.feature.subscription.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selredex.DeleteSubscriptionAdapter
import inv.network.apollo.type.DeleteInstrumentSubscriptionRq
import inv.network.apollo.type.adapter.DeleteInstrumentSubscriptionRq_InputAdapter

class DeleteInstrumentSubscriptionMutation(
  val rq: DeleteInstrumentSubscriptionRq,
) : Mutation<DeleteInstrumentSubscriptionMutation.Data> {
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Mutation.type).build()

  /**
   * Fixed operation identifier returned as is; it is not computed from document() here.
   */
  override fun id(): String = "996f80f233633398aaf92f15456ead6baded0a4a23fead5ad5857f60ce6799a3"

  override fun document(): String = "mutation deleteInstrumentSubscription(\$rq: DeleteInstrumentSubscriptionRq!) { deleteInstrumentSubscription(rq: \$rq) { wasDeleted } }"

  override fun name(): String = "deleteInstrumentSubscription"

  /**
   * Writes the single variables entry: the key "rq", then the input object serialized by its input
   * adapter; the key must match $rq in document().
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("rq")
    DeleteInstrumentSubscriptionRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
  }

  /**
   * Response parsing is delegated to DeleteSubscriptionAdapter.INSTANCE, cast to Adapter<Data> and
   * wrapped with obj() so it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = (DeleteSubscriptionAdapter.INSTANCE as Adapter<Data>).obj()

  /**
   * The result field is nullable, so callers must handle a missing result separately from
   * wasDeleted being false.
   */
  data class Data(

    val deleteInstrumentSubscription: DeleteInstrumentSubscription?,

  ) : Mutation.Data

  data class DeleteInstrumentSubscription(

    val wasDeleted: Boolean,

  )

  /**
   * Two mutations are equal when their rq values are equal, which matches hashCode using rq alone.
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
