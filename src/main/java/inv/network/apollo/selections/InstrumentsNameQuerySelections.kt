/*
 * Describes a lighter instruments request with the same root field and filter variable. Each
 * instrument brings only identifying fields, the qualification flag, its type name and a
 * four-field company name block. The properties are declared in dependency order because the
 * object initializes them top to bottom.
 */
package inv.network.apollo.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import inv.network.apollo.type.CompanyData
import inv.network.apollo.type.GraphQLBoolean
import inv.network.apollo.type.GraphQLID
import inv.network.apollo.type.GraphQLString
import inv.network.apollo.type.Instrument

// Each field reads its GraphQL type before the field itself is built.
public object InstrumentsNameQuerySelections {
  /**
   * Name-only company selection; all four fields are nullable strings.
   */
  private val __companyData: List<CompiledSelection> = listOf(
    CompiledField.Builder("basicName", GraphQLString.type).build(),
    CompiledField.Builder("ruShortName", GraphQLString.type).build(),
    CompiledField.Builder("enShortName", GraphQLString.type).build(),
    CompiledField.Builder("officialName", GraphQLString.type).build()
)

  /**
   * id stays the sole non-null field. typeName comes after companyData here, unlike its position
   * in the full query's instrument list.
   */
  private val __instruments: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("exchange", GraphQLString.type).build(),
    CompiledField.Builder("classcode", GraphQLString.type).build(),
    CompiledField.Builder("ticker", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("isQualified", GraphQLBoolean.type).build(),
    CompiledField.Builder("companyData", CompanyData.type).selections(__companyData).build(),
    CompiledField.Builder("typeName", GraphQLString.type).build()
)

  /**
   * This matches the full query's root in field name and argument binding, so both take the same
   * filter variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("instruments", Instrument.type.list()).arguments(listOf(CompiledArgument("filter", CompiledVariable("filter"), false))).selections(__instruments).build()
)
}
