/*
 * Gives the result shape of the otcPrices query: the root field takes rq from the operation
 * variable of that name and returns an OtcPriceRs object with a nullable list of prices. Its
 * nested lists match the guest variant, and they are declared innermost first so initialization
 * order holds.
 */
package inv.network.apollo.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import inv.network.apollo.type.BigDecimal
import inv.network.apollo.type.GraphQLString
import inv.network.apollo.type.OtcPrice
import inv.network.apollo.type.OtcPriceRs

object OtcPricesQuerySelections {
  /**
   * Each price entry requires both values, since both carry notNull(); only the surrounding list
   * and its elements are nullable.
   */
  private val __prices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "price",
      type = BigDecimal.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = GraphQLString.type.notNull()
    ).build(),
  )

  private val __otcPrices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "prices",
      type = OtcPrice.type.list()
    ).selections(__prices).build()
  )

  /**
   * rq is a CompiledVariable, so the argument value is supplied per operation rather than fixed in
   * this selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "otcPrices",
      type = OtcPriceRs.type
    ).arguments(listOf(
      CompiledArgument("rq", CompiledVariable("rq")),
    )).selections(__otcPrices).build()
  )
}
