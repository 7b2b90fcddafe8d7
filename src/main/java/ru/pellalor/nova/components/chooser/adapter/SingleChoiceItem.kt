/*
 * Holds one entry of a single-choice list: a title plus optional icon, value, description, divider
 * style, icon tint attribute and extra text. It is Serializable, so it can be stored in serialized
 * state. Equality, hashing and the string form are written by hand over all seven constructor
 * properties, so two items built from the same content compare equal and hash alike.
 */
package ru.pellalor.nova.components.chooser.adapter

import java.io.Serializable

class SingleChoiceItem(
    @JvmField
    val title: CharSequence,
    @JvmField
    val iconRes: Int = 0,
    val value: String? = null,
    @JvmField
    val description: CharSequence? = null,
    @JvmField
    val dividerStyle: Int? = null,
    @JvmField
    val iconTintAttr: Int = 0,
    val additionalInfo: String? = null
) : Serializable {

    /**
     * Checks each property in declaration order and stops at the first mismatch. Title and
     * description are compared with the CharSequence's own equals, so a String title never matches
     * a different CharSequence type holding the same text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleChoiceItem) return false

        val item = other

        if (title != item.title) return false
        if (iconRes != item.iconRes) return false
        if (value != item.value) return false
        if (description != item.description) return false
        if (dividerStyle != item.dividerStyle) return false
        if (iconTintAttr != item.iconTintAttr) return false
        if (additionalInfo != item.additionalInfo) return false

        return true
    }

    /**
     * Folds the properties with the usual 31 multiplier, in the same order equals checks them, so
     * equal items give equal hashes. Null values count as 0, and the Int fields are added as their
     * raw values.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + iconRes
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (dividerStyle ?: 0)
        result = 31 * result + iconTintAttr
        result = 31 * result + (additionalInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SingleChoiceItem(" +
                "title=$title, " +
                "iconRes=$iconRes, " +
                "value=$value, " +
                "description=$description, " +
                "dividerStyle=$dividerStyle, " +
                "iconTintAttr=$iconTintAttr, " +
                "additionalInfo=$additionalInfo)"
    }
}
