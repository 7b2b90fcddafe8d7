/*
 * Holds display text together with its text color and size choices.
 */
package app.json2

import inv.feature.raldanex.api.data.TextColorDto
import inv.feature.raldanex.api.data.TextSizeDto

data class ParametrizedComponent(
    val text: String,
    val color: TextColorDto,
    val size: TextSizeDto
)
