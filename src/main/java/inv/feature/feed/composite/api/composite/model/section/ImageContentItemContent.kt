/*
 * Holds the required list of images of an image section's content and serves as that section's
 * CompositeSection.SectionData.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class ImageContentItemContent(
    @Json(name = "images") val images: List<Image>,
) : CompositeSection.SectionData
