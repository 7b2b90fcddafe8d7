/*
 * Holds one instrument identifier, read from the JSON field "instrumentId" into id.
 */
package inv.network.entity.instrument

import com.fasterxml.jackson.annotation.JsonProperty

data class InstrumentInfoOld(
  @JsonProperty("instrumentId")
  val id: String
)
