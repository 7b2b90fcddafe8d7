/*
 * Describes the result shape of a query whose root field otcPricesGuest takes its rq argument from
 * the operation variable rq and returns an OtcPriceGuestRs object holding a list of prices. The
 * lists nest inward, from __prices to __otcPricesGuest to __root, and are declared in that order
 * so each is initialized before it is referenced.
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
import inv.network.apollo.type.OtcPriceGuestRs

object OtcPricesGuestQuerySelections {
  /**
   * price and currency are both notNull(), so each present OtcPrice entry carries both, although
   * the list and its entries may be null.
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

  private val __otcPricesGuest: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "prices",
      type = OtcPrice.type.list()
    ).selections(__prices).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "otcPricesGuest",
      type = OtcPriceGuestRs.type
    ).arguments(listOf(
      CompiledArgument("rq", CompiledVariable("rq")),
    )).selections(__otcPricesGuest).build()
  )
}
