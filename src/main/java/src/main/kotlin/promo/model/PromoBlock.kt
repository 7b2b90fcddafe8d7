package promo.model

import inv.feature.peldeza.api.domain.model.TextStyle

/**
 * Closed set of promo nodes; a Container can nest further blocks, and its component list may be
 * null or empty.
 */
sealed class PromoBlock{

    data class Container(
        val id: String,
        val style: Style?,
        val components: List<PromoBlock>?,
        val behavior: Behavior?
    ): PromoBlock()

    data class Image(
        val id: String,
        val url: String,
        val aspectRatio: Float,
    ): PromoBlock()


    data class Text(
        val id: String,
        val text: String?,
        val format: String?,
        val textStyle: TextStyle?,
        val anchor: Anchor2?
    ): PromoBlock()

    data class Button(
        val id: String,
        val text: String?,
        val actionType: String?,
        val link: String?,
        val textStyle: TextStyle?,
        val style: Style?
    ): PromoBlock()


}
