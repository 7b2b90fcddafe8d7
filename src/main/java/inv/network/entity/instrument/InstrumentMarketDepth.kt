package inv.network.entity.instrument

import pg.g_2
import pg.h_2

/**
 * Carries the same three fields as InstrumentShort, each defaulting to "".
 */
@h_2(generateAdapter = true)
data class InstrumentMarketDepth(
  @g_2(name = "board")
  val board: String = "",

  @g_2(name = "exchange")
  val exchange: String = "",

  @g_2(name = "ticker")

  val ticker: String = ""
)
