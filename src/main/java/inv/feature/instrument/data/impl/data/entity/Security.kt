/*
 * Holds one instrument's ticker, class code and exchange as read from JSON. The JSON key for
 * classCode is "classcode".
 */
package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class Security(

  @Json(name = "ticker")
  val ticker: String,

  @Json(name = "classcode")
  val classCode: String,

  @Json(name = "exchange")
  val exchange: String
)
