package inv.network.entity.instrument

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Carries the same three fields as InstrumentShort, each defaulting to "".
 */
@JsonClass(generateAdapter = true)
data class InstrumentMarketDepth(
  @Json(name = "board")
  val board: String = "",

  @Json(name = "exchange")
  val exchange: String = "",

  @Json(name = "ticker")

  val ticker: String = ""
)
