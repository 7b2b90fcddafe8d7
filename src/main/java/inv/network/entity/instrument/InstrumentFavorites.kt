/*
 * Jackson model reading the "subscriptions" array into FavoriteInfo items, empty by default.
 */
package inv.network.entity.instrument

import com.fasterxml.jackson.annotation.JsonProperty

data class InstrumentFavorites(
  @JsonProperty("subscriptions")
  val items: List<FavoriteInfo> = listOf()
)
