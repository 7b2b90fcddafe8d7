/*
 * Describes, as Apollo compiled selections, a second response shape for the same instruments field
 * with the same filter variable. Instead of coupon and dividend lists, it reads a wider set of
 * instrument scalars plus one company record and one bond-parameter record per instrument.
 * Initialization follows the same order as the coupon/dividend query: the inner lists are declared
 * first because object initializers run in declaration order, and they are then wired into
 * __instruments and finally into __root.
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
import inv.network.apollo.type.GraphQLBoolean
import inv.network.apollo.type.GraphQLID
import inv.network.apollo.type.GraphQLInt
import inv.network.apollo.type.GraphQLString
import inv.network.apollo.type.Instrument

/**
 * Each list is created once on first access to the object and is only read after that.
 */
object InstrumentsShortOldQuerySelections {
    // Each field's type is resolved first; the compiled field itself only holds its lists.
    private val __companyData: List<CompiledSelection> = listOf(
        CompiledField.Builder("basicName", GraphQLString.type).build(),
        CompiledField.Builder("sectorName", GraphQLString.type).build(),
        CompiledField.Builder("logoUrl", GraphQLString.type).build(),
        CompiledField.Builder("logoUrlSmall", GraphQLString.type).build(),
        CompiledField.Builder("url", GraphQLString.type).build(),
        CompiledField.Builder("ruShortName", GraphQLString.type).build()
    )

    /**
     * Bond parameters read under each instrument: couponValue as a decimal, daysToRedemption as an
     * integer and couponType as text. All three may be null.
     */
    private val __bondParams: List<CompiledSelection> = listOf(
        CompiledField.Builder("couponValue", BigDecimal.type).build(),
        CompiledField.Builder("daysToRedemption", GraphQLInt.type).build(),
        CompiledField.Builder("couponType", GraphQLString.type).build()
    )

    /**
     * Compared with the coupon/dividend query, each instrument here also reads marketCode,
     * faceValue, isPrimary, placementDate and isQualified. companyData and bondParams are single
     * objects rather than lists, so each instrument has at most one of each. id remains the only
     * non-null field.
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
        CompiledField.Builder("companyData", CompanyData.type).selections(__companyData).build(),
        CompiledField.Builder("bondParams", BondParams.type).selections(__bondParams).build()
    )

    /**
     * Root field instruments, fed by the filter variable and marked as not a key argument. It
     * returns a nullable list of nullable Instrument objects, each shaped by __instruments.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("instruments", Instrument.type.list()).arguments(listOf(CompiledArgument("filter", CompiledVariable("filter"), false))).selections(__instruments).build()
    )
}
