/*
 * Provider screen as a composite screen: a required type string and optional ProviderScreenData,
 * serialized by Moshi.
 */
package inv.feature.feed.composite.api.composite.model.screen

import composite.CompositeScreen
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ProviderScreen(
    @Json(name = "type") public val type: String,
    @Json(name = "data") override val `data`: ProviderScreenData?,
  ) : CompositeScreen {

}
