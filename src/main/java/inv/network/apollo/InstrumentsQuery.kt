/*
 * Defines the GraphQL "instruments" query for Apollo Kotlin. It takes one required InstrumentRq
 * filter, supplies the operation id, name and document text, and hands variable writing and
 * response parsing to generated adapters. Parsed results come back as Data, which nests Instrument
 * records and their coupon and dividend lists.
 */
package inv.network.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField
import inv.network.apollo.adapter.InstrumentsQuery_ResponseAdapter
import inv.network.apollo.adapter.InstrumentsQuery_VariablesAdapter
import inv.network.apollo.selections.InstrumentsQuerySelections
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.Query
import com.apollographql.apollo3.api.json.JsonWriter
import java.math.BigDecimal
import com.apollographql.apollo3.api.obj

data class InstrumentsQuery(
    val filter: InstrumentRq
) : com.apollographql.apollo3.api.Query<InstrumentsQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField {
    Query.type
    return CompiledField.Builder("data", Query.type).selections(InstrumentsQuerySelections.__root).build()
  }

  /**
   * obj() wraps the generated field-by-field Data adapter so that it reads the response's data
   * JSON object.
   */
  override fun adapter(): Adapter<Data> = InstrumentsQuery_ResponseAdapter.Data.obj()

  /**
   * Writes the single filter variable through the generated variables adapter, passing
   * customScalarAdapters on for any custom scalars.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    InstrumentsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Both the list and each entry are nullable, so callers must handle a missing list and null
   * elements separately.
   */
  data class Data(
    val instruments: List<Instrument?>?
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * Only id is non-null; every other field may be absent. minStep uses BigDecimal to keep exact
   * decimal values.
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
    val currency: String?,
    val minStep: BigDecimal?,
    val issuerId: Long?,
    val isActiveForTrade: Boolean?,
    val isActive: Boolean?,
    val asset: String?,
    val isEveningSession: Boolean?,
    val couponData: List<CouponDatum?>?,
    val dividendData: List<DividendDatum?>?
  )

  /**
   * Period and pay dates stay as raw strings and are not parsed into date types.
   */
  data class CouponDatum(
    val isin: String?,
    val beginPeriod: String?,
    val endPeriod: String?,
    val payDate: String?,
    val payPerBond: BigDecimal?,
    val couponRate: BigDecimal?
  )

  data class DividendDatum(
    val isin: String?,
    val declaredPayDateNominee: String?,
    val declaredPayDate: String?,
    val periodShortName: String?,
    val payStock: BigDecimal?,
    val dividendRate: BigDecimal?,
    val dividendCurrency: String?,
    val listDividendDate: String?
  )

  companion object {
    /**
     * Fixed identifier returned by id().
     */
    const val OPERATION_ID: String =
        "35b9c76ab48ba2714f15e4e78ef9d6731bcc9070c3fa526f8f77a26ea638c59a"

    /**
     * The getter rebuilds the text on each access. ${'$'} emits a literal dollar sign so Kotlin
     * does not read $filter as a template. The selected field names must match the data classes
     * that the response adapter fills.
     */
    val OPERATION_DOCUMENT: String
      get() = "query instruments(${'$'}filter: InstrumentRq!) { instruments(filter: ${'$'}filter) { id exchange classcode settlementType ticker name isin lotSize typeName mainTypeName currency minStep issuerId isActiveForTrade isActive asset isEveningSession couponData { isin beginPeriod endPeriod payDate payPerBond couponRate } dividendData { isin declaredPayDateNominee declaredPayDate periodShortName payStock dividendRate dividendCurrency listDividendDate } } }"

    const val OPERATION_NAME: String = "instruments"
  }
}
