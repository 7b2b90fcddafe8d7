/*
 * Converts a text response into a Component.Text, sending optional layout, anchor, style and text
 * style through their mappers and leaving each null when it is missing. The format is matched
 * against each enum entry's value and falls back to NONE when none matches.
 */
package cms.data.mapper

import app.geometry.InlineTextStyle
import app.layout.mapper.AnchorMapper
import app.layout.mapper.LayoutMapper
import style.mapper.InlineTextStyleMapper
import style.mapper.StyleMapper
import style.mapper.TextStyleConverter
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.impl.data.responses.component.ComponentResponse
import converter.Converter

internal class TextConverter(
    private val anchorMapper: AnchorMapper,
    private val styleMapper: StyleMapper,
    private val layoutMapper: LayoutMapper,
    private val textStyleMapper: TextStyleConverter,
    private val inlineStyleMapper: InlineTextStyleMapper
) : Converter<ComponentResponse.Text, Component.Text>() {
    /**
     * Each inline style keeps its rangeStart and rangeLength and gets only its text style
     * converted, so the result has the same length and order as the response list, and an empty
     * list maps to an empty list.
     */
    override fun convert(value: ComponentResponse.Text) = Component.Text(
        id = value.id,
        layout = value.layout?.let { layoutMapper.convert(it) },
        anchor = value.anchor?.let { anchorMapper.toAnchor(it) },
        style = value.style?.let { styleMapper.convert(it) },
        format = Component.Text.Format.values().firstOrNull { it.value == value.format }
            ?: Component.Text.Format.NONE,
        text = value.text,
        inlineTextStyles = value.inlineTextStyles.map { textStyle ->
            InlineTextStyle(
                rangeStart = textStyle.rangeStart,
                rangeLength = textStyle.rangeLength,
                textStyle = textStyleMapper.convertTextStyle(textStyle.textStyle)
            )
        },
        textStyle = value.textStyle?.let(textStyleMapper::convertTextStyle)
    )
}
