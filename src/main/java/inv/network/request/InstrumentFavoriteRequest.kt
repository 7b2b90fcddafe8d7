/*
 * Sets an instrument, named by its class code and ticker, as active or not, and the Jackson
 * annotation names the classCode property classcode.
 */
package inv.network.request

import com.fasterxml.jackson.annotation.JsonProperty

data class InstrumentFavoriteRequest(
  @JsonProperty("classcode")
  val classCode: String,
  val ticker: String,
  val isActive: Boolean
)
