/*
 * Describes, as Apollo compiled selections, which fields are requested for instruments. The root
 * field instruments returns a list of Instrument and takes a filter argument whose value comes
 * from the operation variable named filter. Nested objects (coupons, dividends, company, bond
 * parameters) have their own selection lists, which __instruments attaches through selections().
 * Kotlin initializes an object's properties in textual order on first access, so each nested list
 * sits above the list that uses it; moving one below its user would leave it null when that user
 * is built. Only __root is public.
 */
package inv.network.apollo.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import inv.network.apollo.type.BigDecimal
import inv.network.apollo.type.BondParams
import inv.network.apollo.type.CompanyData
import inv.network.apollo.type.CouponData
import inv.network.apollo.type.Date
import inv.network.apollo.type.DividendData
import inv.network.apollo.type.GraphQLBoolean
import inv.network.apollo.type.GraphQLID
import inv.network.apollo.type.GraphQLInt
import inv.network.apollo.type.GraphQLString
import inv.network.apollo.type.Instrument

// Each field reads its GraphQL type before the field itself is built.
public object InstrumentsFullQuerySelections {
  /**
   * Sub-selection applied to each element of couponData. No field here is wrapped in notNull(), so
   * every one may be null. Amounts use the BigDecimal custom scalar, while the period and pay
   * dates arrive as plain strings.
   */
  private val __couponData: List<CompiledSelection> = listOf(
    CompiledField.Builder("isin", GraphQLString.type).build(),
    CompiledField.Builder("beginPeriod", GraphQLString.type).build(),
    CompiledField.Builder("endPeriod", GraphQLString.type).build(),
    CompiledField.Builder("payDate", GraphQLString.type).build(),
    CompiledField.Builder("payPerBond", BigDecimal.type).build(),
    CompiledField.Builder("couponRate", BigDecimal.type).build()
)

  /**
   * Sub-selection for each dividend entry. Its dates are strings too, and payStock and
   * dividendRate are its only BigDecimal fields.
   */
  private val __dividendData: List<CompiledSelection> = listOf(
    CompiledField.Builder("isin", GraphQLString.type).build(),
    CompiledField.Builder("declaredPayDateNominee", GraphQLString.type).build(),
    CompiledField.Builder("declaredPayDate", GraphQLString.type).build(),
    CompiledField.Builder("periodShortName", GraphQLString.type).build(),
    CompiledField.Builder("payStock", BigDecimal.type).build(),
    CompiledField.Builder("dividendRate", BigDecimal.type).build(),
    CompiledField.Builder("dividendCurrency", GraphQLString.type).build(),
    CompiledField.Builder("listDividendDate", GraphQLString.type).build()
)

  /**
   * All thirteen company fields, regDate included, are nullable strings, so no date scalar applies
   * to this object.
   */
  private val __companyData: List<CompiledSelection> = listOf(
    CompiledField.Builder("basicName", GraphQLString.type).build(),
    CompiledField.Builder("sectorName", GraphQLString.type).build(),
    CompiledField.Builder("logoUrl", GraphQLString.type).build(),
    CompiledField.Builder("ruCountryName", GraphQLString.type).build(),
    CompiledField.Builder("enCountryName", GraphQLString.type).build(),
    CompiledField.Builder("logoUrlSmall", GraphQLString.type).build(),
    CompiledField.Builder("url", GraphQLString.type).build(),
    CompiledField.Builder("ruDescription", GraphQLString.type).build(),
    CompiledField.Builder("enDescription", GraphQLString.type).build(),
    CompiledField.Builder("ruShortName", GraphQLString.type).build(),
    CompiledField.Builder("enShortName", GraphQLString.type).build(),
    CompiledField.Builder("officialName", GraphQLString.type).build(),
    CompiledField.Builder("regDate", GraphQLString.type).build()
)

  /**
   * Unlike the other nested objects, bond parameters carry dates through the Date custom scalar
   * (nextCoupon, offerDate, maturityDate). couponPeriod and daysToRedemption are integers.
   */
  private val __bondParams: List<CompiledSelection> = listOf(
    CompiledField.Builder("accruedInt", BigDecimal.type).build(),
    CompiledField.Builder("couponPercent", BigDecimal.type).build(),
    CompiledField.Builder("couponValue", BigDecimal.type).build(),
    CompiledField.Builder("couponPeriod", GraphQLInt.type).build(),
    CompiledField.Builder("nextCoupon", Date.type).build(),
    CompiledField.Builder("offerDate", Date.type).build(),
    CompiledField.Builder("maturityDate", Date.type).build(),
    CompiledField.Builder("couponType", GraphQLString.type).build(),
    CompiledField.Builder("couponTypeName", GraphQLString.type).build(),
    CompiledField.Builder("tax", BigDecimal.type).build(),
    CompiledField.Builder("daysToRedemption", GraphQLInt.type).build()
)

  /**
   * id is the only field in the whole tree declared non-null; every other field may be null.
   * issuerId spells out its package because a bare Long would resolve to kotlin.Long, which has no
   * type property. For couponData and dividendData, neither the list nor its elements is marked
   * non-null. companyData and bondParams are single nullable objects.
   */
  private val __instruments: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("exchange", GraphQLString.type).build(),
    CompiledField.Builder("classcode", GraphQLString.type).build(),
    CompiledField.Builder("settlementType", GraphQLString.type).build(),
    CompiledField.Builder("ticker", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("isin", GraphQLString.type).build(),
    CompiledField.Builder("lotSize", GraphQLInt.type).build(),
    CompiledField.Builder("typeName", GraphQLString.type).build(),
    CompiledField.Builder("mainTypeName", GraphQLString.type).build(),
    CompiledField.Builder("marketCode", GraphQLString.type).build(),
    CompiledField.Builder("currency", GraphQLString.type).build(),
    CompiledField.Builder("minStep", BigDecimal.type).build(),
    CompiledField.Builder("faceValue", BigDecimal.type).build(),
    CompiledField.Builder("issuerId", inv.network.apollo.type.Long.type).build(),
    CompiledField.Builder("isActiveForTrade", GraphQLBoolean.type).build(),
    CompiledField.Builder("isActive", GraphQLBoolean.type).build(),
    CompiledField.Builder("asset", GraphQLString.type).build(),
    CompiledField.Builder("isPrimary", GraphQLBoolean.type).build(),
    CompiledField.Builder("placementDate", GraphQLString.type).build(),
    CompiledField.Builder("isEveningSession", GraphQLBoolean.type).build(),
    CompiledField.Builder("isQualified", GraphQLBoolean.type).build(),
    CompiledField.Builder("surveyCode", GraphQLString.type).build(),
    CompiledField.Builder("couponData", CouponData.type.list()).selections(__couponData).build(),
    CompiledField.Builder("dividendData", DividendData.type.list()).selections(__dividendData).build(),
    CompiledField.Builder("companyData", CompanyData.type).selections(__companyData).build(),
    CompiledField.Builder("bondParams", BondParams.type).selections(__bondParams).build()
)

  /**
   * The one entry point of the tree is a single instruments field. Its filter argument is bound by
   * name to the operation variable filter, so the value is supplied with each request rather than
   * fixed here. It is declared last because building it reads __instruments.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("instruments", Instrument.type.list()).arguments(listOf(CompiledArgument("filter", CompiledVariable("filter"), false))).selections(__instruments).build()
)
}
