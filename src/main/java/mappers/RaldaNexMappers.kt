package mappers

import app.json2.ParametrizedComponent
import app.raldanex.StyledText
import inv.feature.corppayouts.domain.IconColor
import inv.feature.corppayouts.domain.TextSize
import inv.feature.raldanex.api.data.TextColorDto
import inv.feature.raldanex.api.data.TextSizeDto
import ru.pellalor.nova.components.TextColor

/** The icon tint named by the server ("black", "grey", "red", "green"); anything else is Default. */
fun toIconColor(color: String?): IconColor = when (color?.lowercase()) {
    "black" -> IconColor.Primary
    "grey", "gray" -> IconColor.Secondary
    "red" -> IconColor.Red
    "green" -> IconColor.Green
    else -> IconColor.Default
}

/** A server text component with its colour and size as the design system's text style. */
fun toStyledText(component: ParametrizedComponent): StyledText = StyledText(
    text = component.text,
    color = when (component.color) {
        TextColorDto.Default, TextColorDto.Primary -> TextColor.DEFAULT
        TextColorDto.Secondary -> TextColor.SECONDARY
        TextColorDto.Red -> TextColor.CRITICAL
        TextColorDto.Green -> TextColor.BRAND
    },
    size = when (component.size) {
        TextSizeDto.Standard -> TextSize.Standard
        TextSizeDto.Title -> TextSize.Title
    },
)

/** The same mapping, in the form the section mapper calls it. */
fun ParametrizedComponent.toText(): StyledText = toStyledText(this)
