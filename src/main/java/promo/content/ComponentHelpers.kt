/*
 * Extension helpers shared by the promo converters for reading CMS components by style id. Lookups
 * take the first component whose style id matches, and missing, null or wrongly typed data is
 * reported through exceptions whose messages carry the style id.
 */
@file:JvmName("ComponentHelpers")
package promo.content

import inv.feature.sbercmsservice.api.domain.models.component.Component

internal fun Component.toStyle() = style?.styleId

/**
 * Throws IllegalArgumentException in three cases: the first match is not an image, its url is
 * null, or nothing matches. Only the first match is ever checked.
 */
internal fun getImageUrlByStyle(styleId: String, components: List<Component>): String =
    components.firstOrNull { it.toStyle() == styleId }
        ?.run {
            (this as? Component.ImageComponent)
                ?: throw IllegalArgumentException("Компонент с id = $styleId не может быть приведен к типу ${Component.ImageComponent::class}")
        }
        ?.run {
            url
                ?: throw IllegalArgumentException("ImageUrl компонента $id равен null")
        } ?: run {
        throw IllegalArgumentException(
            "Компонент с id = $styleId не найден среди компонентов ${components.map { it.toStyle() }.joinToString(",")}"
        )
    }

/**
 * Returning Nothing lets callers use it as a when branch of any type.
 */
internal fun Component.throwUnsupportedComponentType(): Nothing =
    throw UnsupportedOperationException("Компонент type = ${this.javaClass} styleId = ${toStyle()} не поддерживается")

internal fun Component.nullTextMessage(): String = "Text компонента ${this.javaClass} styleId = ${this.toStyle()} равен null"

internal fun Component.Text.getValueText(): String = requireNotNull(text) { nullTextMessage() }
internal fun Component.Button.getLinkText(): String = requireNotNull(link?.link) { "у кнопки id = ${this.toStyle()} не указан link" }

internal fun getTextOrThrow(tag: String, components: List<Component>): String {
    val valueText = getTextOrNull(tag, components)

    return requireNotNull(valueText) { "Нельзя получить текст у компонета c styleId = $tag" }
}

/**
 * Returns null when nothing matches or when the first match is neither a Button nor a Text.
 */
internal fun getTextOrNull(tag: String, components: List<Component>): String? =
    components.firstOrNull { it.toStyle() == tag }.let { component ->
        when (component) {
            is Component.Button -> component.text
            is Component.Text -> component.text
            else -> null
        }
    }
