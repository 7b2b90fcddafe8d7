/*
 * Describes, as Apollo compiled selections, the shape of a query response that fetches a filtered
 * list of instruments along with their coupon and dividend records. Three private field lists are
 * built from the innermost objects outward. selections() nests them into the public __root, the
 * only member visible outside the object. Object property initializers run top to bottom, so each
 * nested list is declared above the list that embeds it; otherwise it would not yet be built when
 * referenced.
 */
package inv.network.apollo.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import inv.network.apollo.type.BigDecimal
import inv.network.apollo.type.CouponData
import inv.network.apollo.type.DividendData
import inv.network.apollo.type.GraphQLBoolean
import inv.network.apollo.type.GraphQLID
import inv.network.apollo.type.GraphQLInt
import inv.network.apollo.type.GraphQLString
import inv.network.apollo.type.Instrument

/**
 * Every list here is built once, the first time the object is accessed, and none is changed
 * afterwards.
 */
object InstrumentsQuerySelections {
    // Each field's type is resolved first; the compiled field itself only holds its lists.
    private val __couponData: List<CompiledSelection> = listOf(
        CompiledField.Builder("isin", GraphQLString.type).build(),
        CompiledField.Builder("beginPeriod", GraphQLString.type).build(),
        CompiledField.Builder("endPeriod", GraphQLString.type).build(),
        CompiledField.Builder("payDate", GraphQLString.type).build(),
        CompiledField.Builder("payPerBond", BigDecimal.type).build(),
        CompiledField.Builder("couponRate", BigDecimal.type).build()
    )

    /**
     * Sub-fields read for each dividendData entry. As with couponData, every field is a scalar
     * with no notNull(), so a response entry may leave any of them null.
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
     * Fields read for each instrument. id is the only field marked non-null. couponData and
     * dividendData are lists of objects that embed the two lists above, so one instrument can
     * carry zero or more coupon and dividend entries. issuerId uses the project's own Long type,
     * written fully qualified so it cannot be confused with kotlin.Long.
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
        CompiledField.Builder("currency", GraphQLString.type).build(),
        CompiledField.Builder("minStep", BigDecimal.type).build(),
        CompiledField.Builder("issuerId", inv.network.apollo.type.Long.type).build(),
        CompiledField.Builder("isActiveForTrade", GraphQLBoolean.type).build(),
        CompiledField.Builder("isActive", GraphQLBoolean.type).build(),
        CompiledField.Builder("asset", GraphQLString.type).build(),
        CompiledField.Builder("isEveningSession", GraphQLBoolean.type).build(),
        CompiledField.Builder("couponData", CouponData.type.list()).selections(__couponData).build(),
        CompiledField.Builder("dividendData", DividendData.type.list()).selections(__dividendData).build()
    )

    /**
     * The single top-level field, instruments. Its filter argument takes its value from the
     * operation variable named filter rather than a literal, and the false flag marks it as not a
     * key argument. Neither the list nor its items are marked non-null.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("instruments", Instrument.type.list()).arguments(listOf(CompiledArgument("filter", CompiledVariable("filter"), false))).selections(__instruments).build()
    )
}
