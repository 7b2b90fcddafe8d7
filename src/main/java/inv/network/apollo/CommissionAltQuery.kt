/*
 * Describes the GraphQL "commissionAlt" query for Apollo Kotlin. The caller builds it with a
 * CommissionAltRq, and the client reads the operation's id, text and name through id(), document()
 * and name(). serializeVariables writes that request as the $arg variable, and adapter() turns the
 * JSON reply into Data, which wraps a nullable CommissionAlt. rootField() supplies the compiled
 * selection tree used when the response is written to or read from the normalized cache.
 */
package inv.network.apollo

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.CompiledField

import inv.network.apollo.adapter.CommissionAltQuery_ResponseAdapter
import inv.network.apollo.adapter.CommissionAltQuery_VariablesAdapter
import inv.network.apollo.selections.CommissionAltQuerySelections
import inv.network.apollo.type.CcsStatus
import inv.network.apollo.type.CommissionAltRq
import inv.network.apollo.type.Query

import java.io.IOException

data class CommissionAltQuery(
  val arg: CommissionAltRq
) : com.apollographql.apollo3.api.Query<CommissionAltQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, scalarAdapters: CustomScalarAdapters): Unit {
    // Writes this query's arg as the single $arg variable, which the document declares as
    // non-null.
    CommissionAltQuery_VariablesAdapter.toJson(writer, scalarAdapters, this)
  }

  public override fun adapter(): Adapter<CommissionAltQuery.Data> =
      CommissionAltQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField {
    Query.type
    return CompiledField.Builder("data", Query.type).selections(CommissionAltQuerySelections.__root).build()
  }

  public data class Data(
    public val commissionAlt: CommissionAlt?
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * Field names mirror the selection set in OPERATION_DOCUMENT; only preTradeControl is non-null,
   * so every other value may be missing from a reply.
   */
  public data class CommissionAlt(
    public val commission: String?,
    public val currency: String?,
    public val preTradeControl: Boolean,
    public val totalSum: String?,
    public val lotCount: Long?,
    public val status: CcsStatus?
  )

  public companion object {
    public const val OPERATION_ID: String =
        "133ef046e86596f57215cd50304643a303f27289a38e4e73d3ec76506a82068b"

    public val OPERATION_DOCUMENT: String
      get() = "query commissionAlt(\$arg: CommissionAltRq!) { commissionAlt(arg: \$arg) { commission currency preTradeControl totalSum lotCount status } }"

    public const val OPERATION_NAME: String = "commissionAlt"
  }
}
