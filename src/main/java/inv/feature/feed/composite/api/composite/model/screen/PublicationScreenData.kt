/*
 * Payload of a publication screen: optional link and provider icon strings plus a required
 * providerName Text, typed as CompositeScreen's screen result data.
 */
package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeScreen

@JsonClass(generateAdapter = true)
data class PublicationScreenData(
    @Json(name = "link")
    val link: String?,
    @Json(name = "providerIcon")
    val providerIcon: String?,
    @Json(name = "providerName")
    val providerName: Text,
) : CompositeScreen.ScreenResultData
