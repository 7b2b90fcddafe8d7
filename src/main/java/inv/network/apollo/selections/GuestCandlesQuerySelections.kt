/*
 * Describes the field tree of the guest candles query. A root guestCandles field takes the rq
 * variable and returns the same CandlesRs shape as the candles query, with a nullable list of
 * candles that each carry seven required values.
 */
package inv.network.apollo.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import inv.network.apollo.type.BigDecimal
import inv.network.apollo.type.Candle
import inv.network.apollo.type.CandlesRs
import inv.network.apollo.type.GraphQLString

// @formatter:off
object GuestCandlesQuerySelections {
  /**
   * These are the same seven candle fields as in CandlesQuerySelections. value uses the schema's
   * Long scalar, and start and end stay strings.
   */
  private val __candles: List<CompiledSelection> = listOf(
  CompiledField.Builder("openPrice", BigDecimal.type.notNull()).build(),
  CompiledField.Builder("closePrice", BigDecimal.type.notNull()).build(),
  CompiledField.Builder("highPrice", BigDecimal.type.notNull()).build(),
  CompiledField.Builder("lowPrice", BigDecimal.type.notNull()).build(),
  CompiledField.Builder("value", inv.network.apollo.type.Long.type.notNull()).build(),
  CompiledField.Builder("start", GraphQLString.type.notNull()).build(),
  CompiledField.Builder("end", GraphQLString.type.notNull()).build()
  )

  /**
   * The nested field is still named candles although the root is guestCandles, so the response
   * path reads guestCandles.candles.
   */
  private val __guestCandles: List<CompiledSelection> = listOf(
  CompiledField.Builder("candles", Candle.type.list()).selections(
  __candles
  ).build()
  )

  /**
   * Built last because it references the two lists above, and those initialise in textual order
   * before it.
   */
  val __root: List<CompiledSelection> = listOf(
  CompiledField.Builder("guestCandles", CandlesRs.type).selections(__guestCandles).arguments(listOf(
  CompiledArgument(
  "rq",
  CompiledVariable("rq")
  )
  )).build()
  )
}
// @formatter:on
