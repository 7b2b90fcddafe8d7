package inv.network.apollo.selections

import com.apollographql.apollo3.api.e
import com.apollographql.apollo3.api.f_2
import apollo.json.adapter.Argument
import compiled.ListType
import compiled.NotNullType
import compiled.Variable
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
import selection.Selection

// Each field reads its GraphQL type before the field itself is built.
public object InstrumentsFullQuerySelections {
  /**
   * Object properties initialise top to bottom, so this list and the next three must stay above
   * __instruments. Moved below it, they would still be null when __instruments is built.
   */
  private val __couponData: List<Selection> = listOf(
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) },
    BigDecimal.type.let { e(emptyList(), emptyList(), emptyList()) }
  )

  /**
   * Eight leaf entries with no arguments and no sub-selections. Entries carry no name here, so
   * list position and scalar type are all that tell one from the next.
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

  private val __companyData: List<Selection> = listOf(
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
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) }
  )

  /**
   * This list mixes decimal, integer and date scalars. No entry nests further, so, like the three
   * lists above, it is a leaf list.
   */
  private val __bondParams: List<Selection> = listOf(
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
    GraphQLInt.type.let { e(emptyList(), emptyList(), emptyList()) }
  )

  /**
   * There are 23 scalar entries followed by four nested objects. The nested ones pass a list
   * declared above as their third argument, which is why those lists come first.
   */
  private val __instruments: List<Selection> = listOf(
    GraphQLID.type.let {
      // Only the last expression of a let block becomes the list element. f_2.a and the
      // NotNullType built here are evaluated and their values discarded.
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
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    CouponData.type.let {
      // This ListType is built and dropped. The element is whatever e returns, with __couponData
      // as its nested selection.
      ListType()
      e(emptyList(), emptyList(), __couponData)
    },
    DividendData.type.let {
      ListType()
      e(emptyList(), emptyList(), __dividendData)
    },
    CompanyData.type.let { e(emptyList(), emptyList(), __companyData) },
    BondParams.type.let { e(emptyList(), emptyList(), __bondParams) }
  )

  /**
   * This is declared last because it reads __instruments during initialisation. Declared any
   * earlier, it would receive null there.
   */
  public val __root: List<Selection> = listOf(
    Instrument.type.let {
      ListType()
      // The root is the only entry with an argument, the query variable named filter. Every field
      // beneath it passes an empty argument list.
      e(emptyList(), listOf(Argument(Variable("filter"))), __instruments)
    }
  )
}
