/*
 * Describes, as a static tree of compiled fields, the shape of a query that fetches a list of
 * instruments filtered by a filter variable, with nested coupon, dividend, company and bond
 * objects. The nested field lists are built first as private values. The instrument field list
 * plugs them in through selections(), and __root wraps that list under the single top-level
 * instruments field. Kotlin initializes an object's properties in textual order, so each nested
 * list must stay declared above the list that references it.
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

// Each field's type is resolved before its selection is built.
object InstrumentsFullOldQuerySelections {
    /**
     * Scalar fields read for every element of the couponData list; none has selections of its own,
     * so this branch ends the tree here. The period and pay dates are plain strings, unlike
     * bondParams, which uses the Date scalar.
     */
    private val couponData = listOf(
        CompiledField.Builder("isin", GraphQLString.type).build(),
        CompiledField.Builder("beginPeriod", GraphQLString.type).build(),
        CompiledField.Builder("endPeriod", GraphQLString.type).build(),
        CompiledField.Builder("payDate", GraphQLString.type).build(),
        CompiledField.Builder("payPerBond", BigDecimal.type).build(),
        CompiledField.Builder("couponRate", BigDecimal.type).build()
    )

    /**
     * Fields read for each element of dividendData; payStock and dividendRate use the BigDecimal
     * scalar, while every date and the currency stay plain strings.
     */
    private val dividendData = listOf(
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
     * All thirteen company fields are nullable strings, regDate included; localized country names,
     * descriptions and short names are selected as ru/en pairs side by side.
     */
    private val companyData = listOf(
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
     * Bond terms selected on a single object rather than a list; couponPeriod and daysToRedemption
     * are integers, and nextCoupon, offerDate and maturityDate use the Date scalar.
     */
    private val bondParams = listOf(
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
     * Fields read for each Instrument. Only id is wrapped in notNull, so it is the one value a
     * response must supply, and every other field may come back null. The last four entries are
     * object fields: couponData and dividendData are wrapped with list(), while companyData and
     * bondParams are single objects. Each receives its sub-selection list declared above. issuerId
     * names the schema's Long scalar by its full path, because a bare Long would resolve to
     * Kotlin's built-in Long, whose companion has no type.
     */
    private val instruments = listOf(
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
        CompiledField.Builder("couponData", CouponData.type.list()).selections(couponData).build(),
        CompiledField.Builder("dividendData", DividendData.type.list()).selections(dividendData).build(),
        CompiledField.Builder("companyData", CompanyData.type).selections(companyData).build(),
        CompiledField.Builder("bondParams", BondParams.type).selections(bondParams).build()
    )

    /**
     * Entry point of the tree: one instruments field returning a nullable list of Instrument. Its
     * filter argument is a variable reference, not a literal, so its value comes from the variable
     * named filter supplied when the query runs.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("instruments", Instrument.type.list()).arguments(listOf(CompiledArgument("filter", CompiledVariable("filter"), false))).selections(instruments).build()
    )
}
