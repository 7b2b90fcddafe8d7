/*
 * Apollo query for the commission on one order. CommissQuery_VariablesAdapter serializes the
 * CommissionRq argument, held in arg, and CommissQuery_ResponseAdapter parses the reply into Data
 * and Commission. The operation id, document and name are the companion's constants, and rootField
 * roots the selections at the Query type.
 */
package inv.network.apollo

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

import inv.network.apollo.adapter.CommissQuery_ResponseAdapter
import inv.network.apollo.adapter.CommissQuery_VariablesAdapter
import inv.network.apollo.selections.CommissQuerySelections
import inv.network.apollo.type.CommissionRq
import inv.network.apollo.type.Query

import java.io.IOException

/**
 * Broker commission for one order, read by InvCommissionRs.
 */
data class CommissQuery(
  val arg: CommissionRq
) : com.apollographql.apollo3.api.Query<CommissQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, scalarAdapters: CustomScalarAdapters): Unit {
    CommissQuery_VariablesAdapter.toJson(writer, scalarAdapters, this)
  }

  public override fun adapter(): Adapter<CommissQuery.Data> =
      CommissQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField {
    return CompiledField.Builder("data", Query.type).selections(CommissQuerySelections.__root).build()
  }

  public data class Data(
    public val commission: Commission?
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * Amounts arrive as strings, not numbers; only preTradeControl is non-null, so a reply may carry
   * that flag with every other field null.
   */
  public data class Commission(
    public val commission: String?,
    public val currency: String?,
    public val preTradeControl: Boolean,
    public val totalSum: String?,
    public val lotCount: Long?,
    public val description: String?
  )

  public companion object {
    public const val OPERATION_ID: String =
        "279a3fe1386c8f6aac9ab9e7e202afad76c38a4a4ccd0d383c5055e9042d7294"

    /**
     * Built on each read; the dollar sign is escaped so $arg reaches the server as the GraphQL
     * variable.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query commission(\$arg: CommissionRq!) { commission(arg: \$arg) { commission currency preTradeControl totalSum lotCount description } }"

    public const val OPERATION_NAME: String = "commission"
  }
}
