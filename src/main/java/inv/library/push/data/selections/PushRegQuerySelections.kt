/*
 * Describes the fields the registration query selects: the root field "registration" takes its
 * "arg" argument from the variable rq and selects rqUid and rsTm, both strings.
 */
package inv.library.push.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import inv.network.apollo.type.GraphQLString
import inv.network.apollo.type.RegistrationRs

internal object PushRegQuerySelections {
  /**
   * Nested selection set, attached to registration by selections() below.
   */
  private val __registration: List<CompiledSelection> = listOf(
    CompiledField.Builder("rqUid", GraphQLString.type).build(),
    CompiledField.Builder("rsTm", GraphQLString.type).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("registration", RegistrationRs.type).arguments(listOf(
      CompiledArgument("arg", CompiledVariable("rq"), false)
    )).selections(__registration).build()
  )
}
