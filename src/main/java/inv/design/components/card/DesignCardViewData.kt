/*
 * Holds everything one product card shows: a logo URL with badge, eight text slots split into a
 * top and a bottom half, a flag for the bottom half and an optional click action. Each slot is a
 * DesignCardViewTextFieldData whose color and appearance may be left null so the card view falls
 * back to its per-slot defaults.
 */
package inv.design.components.card

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import inv.design.components.icons.BadgeType

/**
 * When bound through DesignProductCardView.setData, topTitle.text also becomes the logo's alt
 * text.
 */
data class DesignCardViewData(
    val logoUrl: String,
    val badgeType: BadgeType,
    val topTitle: DesignCardViewTextFieldData,
    val topSubtitle: DesignCardViewTextFieldData,
    val topInfoTitle: DesignCardViewTextFieldData,
    val topInfoSubtitle: DesignCardViewTextFieldData,
    val isBottomPartVisible: Boolean,
    val bottomTitle: DesignCardViewTextFieldData,
    val bottomSubtitle: DesignCardViewTextFieldData,
    val bottomInfoTitle: DesignCardViewTextFieldData,
    val bottomInfoSubtitle: DesignCardViewTextFieldData,
    val onClickAction: (() -> Unit)?
) {

    /**
     * textColor is a theme attribute resolved at bind time, not a color value.
     */
    data class DesignCardViewTextFieldData(
        val text: String,
        @AttrRes val textColor: Int? = null,
        @StyleRes val textAppearance: Int? = null,
        val contentDescription: String? = null
    )

    /**
     * A call with text alone, or with a description string second, resolves to the first factory;
     * passing two Int? values positionally resolves to the second, which leaves contentDescription
     * null.
     */
    companion object {
        /** A text field given as its text, its spoken form, its color attribute and appearance. */
        @Suppress("FunctionName")
        fun TextFieldData(
            text: String,
            contentDescription: String? = null,
            @AttrRes textColor: Int? = null,
            @StyleRes textAppearance: Int? = null,
        ) = DesignCardViewTextFieldData(text, textColor, textAppearance, contentDescription)

        /** A text field given as its text, its color attribute and its appearance. */
        @Suppress("FunctionName")
        fun TextFieldData(
            text: String,
            @AttrRes textColorAttr: Int?,
            @StyleRes textAppearanceResId: Int?,
        ) = DesignCardViewTextFieldData(text, textColorAttr, textAppearanceResId)
    }
}
