/*
 * Result data for the filters screen, holding only a required title Text; Moshi rejects JSON
 * without it.
 */
package inv.feature.feed.composite.api.composite.model.screen

import composite.CompositeScreen
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class FiltersScreenData(
    @Json(name = "title") public val title: Text,
  ) : CompositeScreen.ScreenResultData {

}
