/*
 * Defines a GraphQL query that sends one InstrumentRq filter and reads back a list of instruments
 * with their company and bond details. The query object takes its id, text and name from the
 * companion constants. serializeVariables hands the filter to the variables adapter, adapter()
 * parses the response into Data, and rootField() describes the selection tree rooted at the Query
 * type. The nested data classes mirror the selection set field for field.
 */
package inv.network.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import inv.network.apollo.adapter.InstrumentsShortQuery_ResponseAdapter
import inv.network.apollo.adapter.InstrumentsShortQuery_VariablesAdapter
import inv.network.apollo.selections.InstrumentsShortQuerySelections
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.Query
import java.math.BigDecimal

data class InstrumentsShortQuery(
  val filter: InstrumentRq
) : com.apollographql.apollo3.api.Query<InstrumentsShortQuery.Data> {
  /**
   * The id is a fixed hash tied to the exact document text, so editing OPERATION_DOCUMENT without
   * replacing the id leaves them out of step.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    InstrumentsShortQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = InstrumentsShortQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    Query.type
    // Builds the root field named "data" on the Query type, with the generated selections that
    // match the fields in OPERATION_DOCUMENT.
    return CompiledField.Builder("data", Query.type).selections(InstrumentsShortQuerySelections.__root).build()
  }

  data class BondParams(
    val couponValue: BigDecimal?,
    val daysToRedemption: Int?,
    val couponType: String?
  )

  data class CompanyData(
    val basicName: String?,
    val sectorName: String?,
    val logoUrl: String?,
    val logoUrlSmall: String?,
    val url: String?,
    val ruShortName: String?
  )

  /**
   * Only id is non-null; every other property may be null when the server leaves it out or returns
   * null.
   */
  data class Instrument(
    val id: String,
    val exchange: String?,
    val classcode: String?,
    val settlementType: String?,
    val ticker: String?,
    val name: String?,
    val isin: String?,
    val lotSize: Int?,
    val typeName: String?,
    val mainTypeName: String?,
    val marketCode: String?,
    val currency: String?,
    val minStep: BigDecimal?,
    val faceValue: BigDecimal?,
    val issuerId: Long?,
    val isActiveForTrade: Boolean?,
    val isActive: Boolean?,
    val asset: String?,
    val isPrimary: Boolean?,
    val placementDate: String?,
    val isEveningSession: Boolean?,
    val isQualified: Boolean?,
    val surveyCode: String?,
    val companyData: CompanyData?,
    val bondParams: BondParams?
  )

  /**
   * Both the list and each entry in it are nullable, so callers must handle a missing list and
   * null items separately.
   */
  data class Data(
    val instruments: List<Instrument?>?
  ) : com.apollographql.apollo3.api.Query.Data

  companion object {
    const val OPERATION_ID: String = "6da4f1196588c8864fe817e6fa9b39fabb06850017f9d66748d8ac73d3e9074a"

    /**
     * The \$ escapes keep $filter as literal query text, and InstrumentRq! marks the variable as
     * required.
     */
    val OPERATION_DOCUMENT: String
      get() = "query instrumentsShort(\$filter: InstrumentRq!) { instruments(filter: \$filter) { id exchange classcode settlementType ticker name isin lotSize typeName mainTypeName marketCode currency minStep faceValue issuerId isActiveForTrade isActive asset isPrimary placementDate isEveningSession isQualified surveyCode companyData { basicName sectorName logoUrl logoUrlSmall url ruShortName } bondParams { couponValue daysToRedemption couponType } } }"

    const val OPERATION_NAME: String = "instrumentsShort"
  }
}
