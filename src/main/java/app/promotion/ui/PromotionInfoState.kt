/*
 * Holds the type, image address, title, subtitle, button and two optional disclaimers of one
 * promotion, with equality, hashing and printing written over all seven fields.
 */
package app.promotion.ui

import promotions.gift.sell.ButtonInfo
import promotions.gift.sell.DisclaimerModel

internal class PromotionInfoState(
    val type: String,
    val imgUrl: String,
    val title: String,
    val subtitle: String,
    val disclaimer: String?,
    val buttonInfo: ButtonInfo,
    val disclaimerFull: DisclaimerModel?,
) {
    /**
     * Fields are compared in declaration order and the first mismatch returns false; the nullable
     * disclaimers match only when both are null or both are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionInfoState) return false
        if (type != other.type) return false
        if (imgUrl != other.imgUrl) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (disclaimer != other.disclaimer) return false
        if (buttonInfo != other.buttonInfo) return false
        if (disclaimerFull != other.disclaimerFull) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        // Each null field adds 0 after the running result is multiplied by 31, matching equals,
        // which treats two nulls as equal.
        result = 31 * result + (disclaimer?.hashCode() ?: 0)
        result = 31 * result + buttonInfo.hashCode()
        result = 31 * result + (disclaimerFull?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is PromotionInfoViewState rather than the class name.
        return "PromotionInfoViewState(" +
                "type=$type, " +
                "imgUrl=$imgUrl, " +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "disclaimer=$disclaimer, " +
                "buttonInfo=$buttonInfo, " +
                "disclaimerFull=$disclaimerFull)"
    }
}
