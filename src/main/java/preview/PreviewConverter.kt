/*
 * Maps a PreviewResponse into a Preview, resolving enum codes by their value field, passing both
 * text styles through the injected TextStyleConverter and wrapping the response link into a Link.
 * The LinkConverter is held but never called here.
 */
package preview

import converter.Converter
import inv.feature.sbercmsservice.api.domain.models.preview.Preview
import inv.feature.sbercmsservice.impl.data.responses.preview.PreviewResponse
import app.home.content.Link
import cms.data.mapper.LinkConverter
import style.mapper.TextStyleConverter

class PreviewConverter(
    private val styleMapper: TextStyleConverter,
    private val linkMapper: LinkConverter
) : Converter<PreviewResponse, Preview>() {

    /**
     * Each enum is found by comparing its value with the response code, so a code matching no
     * entry, for example an unknown view string, becomes ViewType.DEFAULT or ActionType.DEFAULT
     * instead of failing.
     */
    override fun convert(response: PreviewResponse): Preview {
        // A null titleStyle, textStyle, background, image or link gives a null field in Preview,
        // and a link keeps only its android entry.
        return Preview(
            view = Preview.ViewType.values().find { it.value == response.view }
                ?: Preview.ViewType.DEFAULT,
            title = response.title,
            titleStyle = response.titleStyle?.let(styleMapper::convertTextStyle),
            text = response.text,
            textStyle = response.textStyle?.let(styleMapper::convertTextStyle),
            backgroundColor = response.background?.color,
            imageUrl = response.image?.url,
            actionType = Preview.ActionType.values().find { it.value == response.actionType }
                ?: Preview.ActionType.DEFAULT,
            link = response.link?.let { label ->
                Link(label.android)
            }
        )
    }
}
