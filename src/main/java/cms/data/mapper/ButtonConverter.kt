/*
 * Converts a button response into a Component.Button, copying id and text unchanged and sending
 * each optional part to its own mapper. Anchor, style, layout and text style stay null when the
 * response lacks them. The action type is matched against each enum entry's value and falls back
 * to DEFAULT when none matches.
 */
package cms.data.mapper

import app.home.content.Link
import app.layout.mapper.AnchorMapper
import app.layout.mapper.LayoutMapper
import style.mapper.StyleMapper
import style.mapper.TextStyleConverter
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.impl.data.responses.component.ComponentResponse
import converter.Converter

internal class ButtonConverter(
    private val anchorMapper: AnchorMapper,
    private val styleMapper: StyleMapper,
    private val layoutMapper: LayoutMapper,
    private val textStyleMapper: TextStyleConverter,
    private val linkMapper: LinkConverter
) : Converter<ComponentResponse.Button, Component.Button>() {
    /**
     * The link keeps only the android field of the response link, and stays null when the response
     * has no link.
     */
    override fun convert(value: ComponentResponse.Button) = Component.Button(
        id = value.id,
        anchor = value.anchor?.let { anchorMapper.toAnchor(it) },
        style = value.style?.let { styleMapper.convert(it) },
        layout = value.layout?.let { layoutMapper.convert(it) },
        text = value.text,
        textStyle = value.textStyle?.let(textStyleMapper::convertTextStyle),
        actionType = Component.Button.ActionType.values().firstOrNull { entry -> entry.value == value.actionType }
            ?: Component.Button.ActionType.DEFAULT,
        link = value.link?.let { Link(it.android) }
    )
}
