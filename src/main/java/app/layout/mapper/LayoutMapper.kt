/*
 * Builds a Layout domain model from a layout response, copying sizes and corner radius and
 * converting the margin and the horizontal alignment.
 */
package app.layout.mapper

import converter.Converter
import inv.feature.sbercmsservice.api.domain.models.layout.Layout
import inv.feature.sbercmsservice.impl.data.responses.layout.LayoutResponse

class LayoutMapper (
    private val marginMapper: MarginConverter
) : Converter<LayoutResponse, Layout>() {
    override fun convert(value: LayoutResponse): Layout =
        Layout(
            width = value.width,
            height = value.height,
            margin = value.margin?.let { MarginConverter.toMargin(it) },
            cornerRadius = value.cornerRadius,
            horizontalAlignment = Layout.Alignment.values().find { value.horizontalAlignment == it.value }
        )
}
