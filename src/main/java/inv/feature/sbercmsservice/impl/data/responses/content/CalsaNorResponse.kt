/*
 * Pairs a non-null list of content items with a non-null list of content labels.
 */
package inv.feature.sbercmsservice.impl.data.responses.content

import androidx.annotation.Keep

@Keep
data class CalsaNorResponse(
    val items: List<ContentItemResponse>,
    val labels: List<ContentLabelResponse>
)
