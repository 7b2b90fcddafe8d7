/*
 * Result data for the provider screen: pagination and provider are both nullable and have no
 * defaults, so each is set to null when its JSON name is absent.
 */
package inv.feature.feed.composite.api.composite.model.screen

import composite.CompositeScreen
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.Provider
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ProviderScreenData(
    @Json(name = "pagination") public val pagination: FeedPagination?,
    @Json(name = "provider") public val provider: Provider?,
  ) : CompositeScreen.ScreenResultData {

}
