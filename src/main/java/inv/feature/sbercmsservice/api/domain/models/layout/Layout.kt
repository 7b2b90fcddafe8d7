package inv.feature.sbercmsservice.api.domain.models.layout

import layout.margin.Margin

/**
 * Size, margin, corners and alignment of a component (built by LayoutMapper from LayoutResponse).
 */
data class Layout(
    val width: Float?,
    val height: Float?,
    val margin: Margin?,
    val cornerRadius: Float?,
    val horizontalAlignment: Alignment?,
) {
    enum class Alignment(val value: String) { Start("start"), Center("center"), End("end") }
}
