/*
 * Favorites model whose "subscriptions" entries are InstrumentInfoOld, each carrying only an id.
 */
package inv.network.entity.instrument

import com.fasterxml.jackson.annotation.JsonProperty

data class InstrumentFavoritesOld(
  @JsonProperty("subscriptions")
  val items: List<InstrumentInfoOld> = emptyList()
)
