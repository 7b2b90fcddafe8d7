/*
 * Groups preview items under one place, with an isSeparated flag; it holds only data.
 */
package preview2

import inv.feature.sbercmsservice.api.domain.models.Place

data class PreviewPlace(
    val place: Place,
    val isSeparated: Boolean,
    val items: List<PreviewItem>,
)
