package inv.network.apollo.selections

import com.apollographql.apollo3.api.e
import com.apollographql.apollo3.api.f_2
import selection.Selection
import apollo.json.adapter.Argument
import compiled.ArgumentValue
import compiled.IdTypeWrapper
import compiled.TypeWrapper
import inv.network.apollo.type.BigDecimal
import inv.network.apollo.type.CouponData
import inv.network.apollo.type.DividendData
import inv.network.apollo.type.GraphQLBoolean
import inv.network.apollo.type.GraphQLID
import inv.network.apollo.type.GraphQLInt
import inv.network.apollo.type.GraphQLString
import inv.network.apollo.type.Instrument

/**
 * Lists are declared in dependency order. An object's properties initialise top to bottom, so a
 * nested list read before its own declaration had run would still be null.
 */
object InstrumentsQuerySelections {
    // Each field's type is resolved first; the compiled field itself only holds its lists.
    private val __couponData: List<Selection> = listOf(
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) }
    )

    /**
     * Entries carry no field name here, so list position alone tells the eight dividend fields
     * apart. Keep the order when adding or removing one.
     */
    private val __dividendData: List<Selection> = listOf(
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) }
    )

    /**
     * Nineteen entries. Only the last two nest a list (coupon and dividend data); every other
     * entry is a leaf built from three empty lists.
     */
    private val __instruments: List<Selection> = listOf(
        GraphQLID.type.let {
            // Only the final expression of a let block becomes the entry. The two lines before it
            // are evaluated and their values dropped.
            f_2.a
            IdTypeWrapper()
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
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        inv.network.apollo.type.Long.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLBoolean.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLBoolean.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLBoolean.type.let { e(emptyList(), emptyList(), emptyList()) },
        CouponData.type.let {
            TypeWrapper()
            // The third list holds the nested fields, and __couponData must already be initialised
            // above for this reference to be non-null.
            e(emptyList(), emptyList(), __couponData)
        },
        DividendData.type.let {
            TypeWrapper()
            e(emptyList(), emptyList(), __dividendData)
        }
    )

    /**
     * This is the only public list. It holds a single root field whose second list carries one
     * argument named "filter", with all nineteen instrument entries nested beneath it.
     */
    val __root: List<Selection> = listOf(
        Instrument.type.let {
            TypeWrapper()
            e(
                emptyList(),
                listOf(
                    Argument(ArgumentValue("filter"))
                ),
                __instruments
            )
        }
    )
}
