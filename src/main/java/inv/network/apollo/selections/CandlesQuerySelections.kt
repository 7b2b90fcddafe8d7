/*
 * Describes for the Apollo runtime the field tree the candles query reads: a root candles field
 * taking the rq variable, a nullable list of candles under it, and seven required values per
 * candle. The lists are wired by reference from __root downward.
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
object CandlesQuerySelections {
  /**
   * The schema declares all seven fields non-null. start and end arrive as strings, not as parsed
   * times.
   */
  private val __candles1: List<CompiledSelection> = listOf(
  CompiledField.Builder("openPrice", BigDecimal.type.notNull()).build(),
  CompiledField.Builder("closePrice", BigDecimal.type.notNull()).build(),
  CompiledField.Builder("highPrice", BigDecimal.type.notNull()).build(),
  CompiledField.Builder("lowPrice", BigDecimal.type.notNull()).build(),
  CompiledField.Builder("value", inv.network.apollo.type.Long.type.notNull()).build(),
  CompiledField.Builder("start", GraphQLString.type.notNull()).build(),
  CompiledField.Builder("end", GraphQLString.type.notNull()).build()
  )

  /**
   * This list must stay above __root because object properties initialise top to bottom. Moving it
   * below would leave a null reference in the tree.
   */
  private val __candles: List<CompiledSelection> = listOf(
  CompiledField.Builder("candles", Candle.type.list()).selections(
  __candles1
  ).build()
  )

  /**
   * Binds the schema argument rq to the operation variable of the same name, and both names must
   * match their definitions.
   */
  val __root: List<CompiledSelection> = listOf(
  CompiledField.Builder("candles", CandlesRs.type).selections(__candles).arguments(listOf(
  CompiledArgument(
  "rq",
  CompiledVariable("rq")
  )
  )).build()
  )
}
// @formatter:on
