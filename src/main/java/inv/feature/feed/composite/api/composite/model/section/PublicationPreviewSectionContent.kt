/*
 * Holds the content of one publication preview as read from JSON. It has an id, an optional title,
 * label, body and provider, a required date text, link, reactions toolbar and favorite, and four
 * lists. It is marked as CompositeSection.SectionData, and Moshi's JsonClass annotation pairs it
 * with PublicationPreviewSectionContentJsonAdapter, which builds it field by field.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeSection
import inv.feature.feed.composite.api.composite.model.Audio
import inv.feature.feed.composite.api.composite.model.Favorite
import inv.feature.feed.composite.api.composite.model.Image
import inv.feature.feed.composite.api.composite.model.Label
import inv.feature.feed.composite.api.composite.model.Provider
import inv.feature.feed.composite.api.composite.model.ReactionsToolbar
import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.Video

/**
 * Nullable properties accept both JSON null and a missing key. The four lists become empty when
 * their keys are missing. The other non-null properties have no default, so the adapter rejects
 * them when they are missing.
 */
@JsonClass(generateAdapter = true)
data class PublicationPreviewSectionContent(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: Text?,
    @Json(name = "label")
    val label: Label?,
    @Json(name = "body")
    val body: Body?,
    @Json(name = "publicationDate")
    val publicationDate: Text,
    @Json(name = "publicationLink")
    val publicationLink: String,
    @Json(name = "audios")
    val audios: List<Audio> = emptyList(),
    @Json(name = "images")
    val images: List<Image> = emptyList(),
    @Json(name = "videos")
    val videos: List<Video> = emptyList(),
    @Json(name = "instruments")
    val instruments: List<Instrument> = emptyList(),
    @Json(name = "reactionsToolbar")
    val reactionsToolbar: ReactionsToolbar,
    @Json(name = "favorite")
    val favorite: Favorite,
    @Json(name = "provider")
    val provider: Provider?
) : CompositeSection.SectionData
