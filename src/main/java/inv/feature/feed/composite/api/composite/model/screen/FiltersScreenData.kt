package inv.feature.feed.composite.api.composite.model.screen

import composite.CompositeScreen
import inv.feature.feed.composite.api.composite.model.Text
import json.JsonClass
import json.JsonName

/**
 * "title" is required. Decoding fails when it is absent or null.
 */
@JsonClass(generateAdapter = true)
public data class FiltersScreenData(
    @JsonName(name = "title") public val title: Text,
  ) : CompositeScreen.ScreenResultData {

}
