package inv.network.entity.instrument

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * items come from JSON "data". errors lists keys that failed. Both default to empty.
 */
data class InstrumentList(
  @JsonProperty("data")
  val items: List<InstrumentData> = emptyList(),

  val errors: List<InstrumentError> = emptyList()
)
