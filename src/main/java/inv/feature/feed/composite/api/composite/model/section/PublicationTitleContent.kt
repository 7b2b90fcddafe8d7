/*
 * Holds the content of a publication title section: a required publication id, date text and
 * favorite, plus an optional label, title and views. It is marked as CompositeSection.SectionData.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeSection
import inv.feature.feed.composite.api.composite.model.Favorite
import inv.feature.feed.composite.api.composite.model.Label
import inv.feature.feed.composite.api.composite.model.Text

/**
 * JsonClass lets Moshi build an adapter for it; no property has a default, so every non-null one
 * must appear in the JSON.
 */
@JsonClass(generateAdapter = true)
data class PublicationTitleContent(
    @Json(name = "publicationId")
    val publicationId: String,
    @Json(name = "label")
    val label: Label?,
    @Json(name = "title")
    val title: Text?,
    @Json(name = "views")
    val views: Views?,
    @Json(name = "publicationDate")
    val publicationDate: Text,
    @Json(name = "favorite")
    val favorite: Favorite
) : CompositeSection.SectionData
