package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import pg.g_2
import pg.h_2

/**
 * The JSON key for classCode is the lowercase "classcode", and SecurityJsonAdapter matches that
 * spelling.
 */
@Keep
@h_2(generateAdapter = true)
internal data class Security(

  @g_2(name = "ticker")
  val ticker: String,

  @g_2(name = "classcode")
  val classCode: String,

  @g_2(name = "exchange")
  val exchange: String
)
