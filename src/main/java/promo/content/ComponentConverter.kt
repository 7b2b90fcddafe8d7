/*
 * Maps CMS components to screen markers. Text and image components pick a widget by their style
 * id, and a button becomes a marker only when styled as the bottom button. Groups are handed to
 * the promo item converter together with this converter. A style id without a branch ends in
 * UnsupportedOperationException from throwUnsupportedComponentType.
 */
package promo.content

import app.component.Chip2
import app.component.DisclaimerText
import app.component.Image2
import app.component.Marker
import app.component.PrimaryButton
import app.component.PromoSubtitleText
import app.component.PromoTitleText
import app.component.SectionTitleText
import app.component.Text2
import inv.feature.promo.screen.impl.data.PromoItemConverter
import inv.feature.sbercmsservice.api.domain.models.component.Component
import l91.Converter

internal class ComponentConverter(
    private val buttonMapper: PromoButtonHolder,
    private val textMapper: PromoTextMapper,
    private val imageMapper: PromoImageMapper,
    private val promoMapper: PromoItemConverter
) : Converter<Component, Marker>() {

    /**
     * The when has no else branch, so a new Component subtype does not compile until it gets a
     * branch here.
     */
    override fun convert(input: Component): Marker {
        // Style ids are resolved inside each mapper's scope. Text for the text widgets and for the
        // bottom button must be non-null, or an IllegalArgumentException is raised carrying
        // nullTextMessage.
        return when (input) {
            is Component.Text -> when (with(textMapper) { input.toStyle() }) {
                "promoTitle" -> PromoTitleText(input.getValueText())
                "promoSubTitle" -> PromoSubtitleText(input.getValueText())
                "promoChips" -> Chip2(input.getValueText())
                "sectionTitle" -> SectionTitleText(input.getValueText())
                "disclaimer" -> DisclaimerText(input.getValueText())
                "text" -> Text2(input.getValueText())
                else -> input.throwUnsupportedComponentType()
            }

            is Component.Button -> when (with(buttonMapper) { input.toStyle() }) {
                "bottomButton" -> PrimaryButton(
                    requireNotNull(input.text) { input.nullTextMessage() },
                    buttonMapper.buttonMapper.buildButtonAction(input, false)
                )
                else -> input.throwUnsupportedComponentType()
            }

            is Component.ComponentGroup -> promoMapper.convert(input, this)

            is Component.ImageComponent -> when (with(imageMapper) { input.toStyle() }) {
                "image" -> Image2(input.url)
                else -> input.throwUnsupportedComponentType()
            }
        }
    }
}
