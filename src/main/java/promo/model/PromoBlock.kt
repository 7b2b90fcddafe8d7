/*
 * Defines the promo block kinds as a sealed hierarchy, so a when over PromoBlock can cover each
 * kind without an else branch. Container blocks hold further blocks, which lets a layout form a
 * tree.
 */
package promo.model

import inv.feature.peldeza.api.domain.model.TextStyle

sealed class PromoBlock{

    data class ContainerBlock(
        val id: String,
        val style: BlockStyle?,
        val components: List<PromoBlock>?,
        val behavior: Behavior?
    ): PromoBlock()

    /**
     * aspectRatio is not nullable, so every image block carries one.
     */
    data class ImageBlock(
        val id: String,
        val url: String,
        val aspectRatio: Float,
    ): PromoBlock()


    data class TextBlock(
        val id: String,
        val text: String?,
        val format: String?,
        val textStyle: TextStyle?,
        val anchor: Anchor2?
    ): PromoBlock()

    data class ButtonBlock(
        val id: String,
        val text: String?,
        val actionType: String?,
        val link: String?,
        val textStyle: TextStyle?,
        val style: BlockStyle?
    ): PromoBlock()


}
