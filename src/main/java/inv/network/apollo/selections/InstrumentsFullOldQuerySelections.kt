package inv.network.apollo.selections

import apollo.json.adapter.Argument
import apollo.ListType
import apollo.NotNullType
import apollo.Variable
import com.apollographql.apollo3.api.e
import com.apollographql.apollo3.api.f_2
import graphql.Selection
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
     * Six scalar entries: four strings, then two BigDecimal values.
     */
    private val couponData = listOf(
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
    )

    /**
     * Eight entries: four strings, two BigDecimal values, then two more strings.
     */
    private val dividendData = listOf(
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    )

    /**
     * Thirteen entries, all strings.
     */
    private val companyData = listOf(
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    )

    /**
     * Eleven entries mixing BigDecimal, Int, Date and String types in a fixed order.
     */
    private val bondParams = listOf(
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLInt.type.let { e(emptyList(), emptyList(), emptyList()) },
        Date.type.let { e(emptyList(), emptyList(), emptyList()) },
        Date.type.let { e(emptyList(), emptyList(), emptyList()) },
        Date.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLInt.type.let { e(emptyList(), emptyList(), emptyList()) },
    )

    /**
     * Kotlin runs an object's property initializers top to bottom, so the four nested lists above
     * must stay declared before this one. If one were moved below it, it would still be null when
     * read here. The list holds 26 entries: 22 scalars, then the four nested groups.
     */
    private val instruments = listOf(
        GraphQLID.type.let {
            // Only the ID entry runs f_2.a and NotNullType ahead of its e call; every other scalar
            // here is built by e alone.
            f_2.a
            NotNullType()
            e(emptyList(), emptyList(), emptyList())
        },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLInt.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        inv.network.apollo.type.Long.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLBoolean.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLBoolean.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLBoolean.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLBoolean.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLBoolean.type.let { e(emptyList(), emptyList(), emptyList()) },
        CouponData.type.let {
            // Coupon entries nest the six-entry couponData list, so it must be filled before this
            // line runs.
            ListType()
            e(emptyList(), emptyList(), couponData)
        },
        DividendData.type.let {
            // Dividend entries nest the eight-entry dividendData list under the same ordering
            // rule.
            ListType()
            e(emptyList(), emptyList(), dividendData)
        },
        CompanyData.type.let { e(emptyList(), emptyList(), companyData) },
        BondParams.type.let { e(emptyList(), emptyList(), bondParams) },
    )

    /**
     * This is built last for the same reason: it reads instruments, which must already be
     * initialized.
     */
    val __root: List<Selection> = listOf(
        Instrument.type.let {
            ListType()
            // The query's filter variable is the only argument passed, while the first and last
            // lists stay as shown.
            e(
                emptyList(),
                listOf(Argument(Variable("filter"))),
                instruments
            )
        }
    )
}
