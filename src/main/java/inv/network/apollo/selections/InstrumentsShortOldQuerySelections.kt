package inv.network.apollo.selections

import com.apollographql.apollo3.api.e
import com.apollographql.apollo3.api.f_2
import selection.Selection
import apollo.json.adapter.Argument
import compiled.ArgumentValue
import compiled.IdTypeWrapper
import compiled.TypeWrapper
import inv.network.apollo.type.BigDecimal
import inv.network.apollo.type.BondParams
import inv.network.apollo.type.CompanyData
import inv.network.apollo.type.GraphQLBoolean
import inv.network.apollo.type.GraphQLID
import inv.network.apollo.type.GraphQLInt
import inv.network.apollo.type.GraphQLString
import inv.network.apollo.type.Instrument

/**
 * The same top-to-bottom initialisation rule applies: __companyData and __bondParams must stay
 * above __instruments, and __instruments above __root.
 */
object InstrumentsShortOldQuerySelections {
    // Each field's type is resolved first; the compiled field itself only holds its lists.
    private val __companyData: List<Selection> = listOf(
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) }
    )

    /**
     * Three positional entries: a decimal, an int, then a string. Their order is the only thing
     * distinguishing them.
     */
    private val __bondParams: List<Selection> = listOf(
        BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLInt.type.let { e(emptyList(), emptyList(), emptyList()) },
        GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) }
    )

    /**
     * Twenty-four entries, ending with the company data and bond params nested lists. Here those
     * two are built directly, with no wrapper call evaluated first.
     */
    private val __instruments: List<Selection> = listOf(
        GraphQLID.type.let {
            // Only the last expression of this let block is kept as the entry. The two preceding
            // lines are evaluated for their side effects alone.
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
        CompanyData.type.let { e(emptyList(), emptyList(), __companyData) },
        BondParams.type.let { e(emptyList(), emptyList(), __bondParams) }
    )

    /**
     * This is the only public list. One root field takes the single "filter" argument and nests
     * the twenty-four instrument entries declared above.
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
