package inv.feature.feed.composite.api.composite.model.screen

import composite.CompositeScreen
import json.JsonClass
import json.JsonName

/**
 * "type" is required. "data" may be absent or null, and either way stays null.
 */
@JsonClass(generateAdapter = true)
public data class ProviderScreen(
    @JsonName(name = "type") public val type: String,
    @JsonName(name = "data") override val `data`: ProviderScreenData?,
  ) : CompositeScreen {

}
