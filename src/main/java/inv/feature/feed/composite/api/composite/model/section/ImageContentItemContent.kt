package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Image
import pg.g_2
import pg.h_2
import x41.CompositeSection

/**
 * images is required; an empty list is accepted, but a null or missing one is not.
 */
@h_2(generateAdapter = true)
data class ImageContentItemContent(
    @g_2(name = "images") val images: List<Image>,
) : CompositeSection.SectionData
