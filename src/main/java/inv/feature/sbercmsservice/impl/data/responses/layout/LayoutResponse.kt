/*
 * Carries optional width, height, margin, corner radius and horizontal alignment for a laid-out
 * element.
 */
package inv.feature.sbercmsservice.impl.data.responses.layout

import androidx.annotation.Keep

/**
 * Every field is nullable, so a missing value stays null.
 */
@Keep
data class LayoutResponse(
    val width: Float?,
    val height: Float?,
    val margin: MarginResponse?,
    val cornerRadius: Float?,
    val horizontalAlignment: String?
)
