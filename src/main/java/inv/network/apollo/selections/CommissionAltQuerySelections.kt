/*
 * Mirrors the commission selections for the commissionAlt field, with the same six fields and the
 * same arg variable. The only type change is pair, which is read as CcsStatus instead of a string.
 */
package inv.network.apollo.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import inv.network.apollo.type.CcsStatus
import inv.network.apollo.type.CommissionAltRs
import inv.network.apollo.type.GraphQLBoolean
import inv.network.apollo.type.GraphQLString

// @formatter:off
object CommissionAltQuerySelections {
  /**
   * isActive is the only required field, so a null pair, priority or any of the name fields is
   * allowed.
   */
  private val __commissionAlt: List<CompiledSelection> = listOf(
  CompiledField.Builder("platformName", GraphQLString.type).build(),
  CompiledField.Builder("providerName", GraphQLString.type).build(),
  CompiledField.Builder("isActive", GraphQLBoolean.type.notNull()).build(),
  CompiledField.Builder("commissionType", GraphQLString.type).build(),
  CompiledField.Builder("priority", inv.network.apollo.type.Long.type).build(),
  CompiledField.Builder("pair", CcsStatus.type).build()
  )

  /**
   * Declared after __commissionAlt because object properties initialise in textual order. It
   * passes the arg variable to the commissionAlt argument.
   */
  val __root: List<CompiledSelection> = listOf(
  CompiledField.Builder("commissionAlt", CommissionAltRs.type).selections(__commissionAlt).arguments(listOf(
  CompiledArgument(
  "arg",
  CompiledVariable("arg")
  )
  )).build()
  )
}
// @formatter:on
