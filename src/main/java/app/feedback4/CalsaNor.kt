/*
 * Pairs a banner's preview item with the place it is shown in.
 */
package app.feedback4

import inv.feature.sbercmsservice.api.domain.models.Place
import preview2.PreviewItem

data class CalsaNor(
    val previewItem: PreviewItem,
    val place: Place
)
