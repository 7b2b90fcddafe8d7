/*
 * Describes the fields the commission query reads: one commission field, driven by the arg
 * variable, with six values under it.
 */
package inv.network.apollo.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import inv.network.apollo.type.CommissionRs
import inv.network.apollo.type.GraphQLBoolean
import inv.network.apollo.type.GraphQLString

// @formatter:off
object CommissQuerySelections {
  /**
   * Only isActive is declared non-null, so the other five may be absent. priority uses the
   * schema's Long scalar.
   */
  private val __commission: List<CompiledSelection> = listOf(
  CompiledField.Builder("platformName", GraphQLString.type).build(),
  CompiledField.Builder("providerName", GraphQLString.type).build(),
  CompiledField.Builder("isActive", GraphQLBoolean.type.notNull()).build(),
  CompiledField.Builder("commissionType", GraphQLString.type).build(),
  CompiledField.Builder("priority", inv.network.apollo.type.Long.type).build(),
  CompiledField.Builder("pair", GraphQLString.type).build()
  )

  /**
   * The first arg is the schema argument name and the second is the operation variable. Renaming
   * either one alone breaks the binding between them.
   */
  val __root: List<CompiledSelection> = listOf(
  CompiledField.Builder("commission", CommissionRs.type).selections(__commission).arguments(listOf(
  CompiledArgument(
  "arg",
  CompiledVariable("arg")
  )
  )).build()
  )
}
// @formatter:on
