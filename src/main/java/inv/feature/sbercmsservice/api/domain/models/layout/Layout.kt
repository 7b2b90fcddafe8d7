package inv.feature.sbercmsservice.api.domain.models.layout

import layout.margin.Margin

/**
 * Size, margin, corners and alignment of a component (built by LayoutMapper from LayoutResponse).
 */
data class Layout(
    @JvmField val width: Float?,
    @JvmField val height: Float?,
    @JvmField val margin: Margin?,
    @JvmField val cornerRadius: Float?,
    @JvmField val horizontalAlignment: Alignment?,
) {
    enum class Alignment(val value: String) { Start("start"), Center("center"), End("end") }
}
