package inv.network.apollo.selections

import com.apollographql.apollo3.api.e
import com.apollographql.apollo3.api.f_2
import apollo.json.adapter.Argument
import compiled.ListType
import compiled.NotNullType
import compiled.Variable
import inv.network.apollo.type.CompanyData
import inv.network.apollo.type.GraphQLBoolean
import inv.network.apollo.type.GraphQLID
import inv.network.apollo.type.GraphQLString
import inv.network.apollo.type.Instrument
import selection.Selection

// Each field reads its GraphQL type before the field itself is built.
public object InstrumentsNameQuerySelections {
  /**
   * This list must stay above __instruments, which reads it during object initialisation. Declared
   * later, it would still be null at that point.
   */
  private val __companyData: List<Selection> = listOf(
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) }
  )

  private val __instruments: List<Selection> = listOf(
    GraphQLID.type.let {
      // As elsewhere, only the result of e is kept. The two expressions before it are evaluated
      // and dropped.
      f_2.a
      NotNullType()
      e(emptyList(), emptyList(), emptyList())
    },
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) },
    GraphQLBoolean.type.let { e(emptyList(), emptyList(), emptyList()) },
    CompanyData.type.let { e(emptyList(), emptyList(), __companyData) },
    GraphQLString.type.let { e(emptyList(), emptyList(), emptyList()) }
  )

  public val __root: List<Selection> = listOf(
    Instrument.type.let {
      ListType()
      // This uses the same variable name, filter, as the root of the full instruments query.
      e(emptyList(), listOf(Argument(Variable("filter"))), __instruments)
    }
  )
}
