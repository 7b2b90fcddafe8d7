/*
 * A vertical LinearLayout that draws a spacer drawable as a divider after its last child, chosen
 * from an integer spacerStyle read from XML. Negative sizes are tinted with background0 and
 * positive sizes with background2. The values 80 to 640 load the 8 to 64 spacers without a tint.
 * Any other value, including the default 0, removes the divider.
 */
package ru.pellalor.nova.components.layouts.spacer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.melrano.investor.R
import ui.common.ViewResourcesKt
import ui.common.tintDrawable

class DesignSpacerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs, 0) {

    var spacerStyle: Int = 0
        set(value) {
            // The drawable is picked before the field is stored. Unmatched values set
            // dividerDrawable to null, so nothing is drawn.
            dividerDrawable = when (value) {
                -64 -> context.tintDrawable(R.drawable.ds_spacer_64, R.attr.ds_background0)
                -32 -> context.tintDrawable(R.drawable.ds_spacer_32, R.attr.ds_background0)
                -24 -> context.tintDrawable(R.drawable.ds_spacer_24, R.attr.ds_background0)
                -16 -> context.tintDrawable(R.drawable.ds_spacer_16, R.attr.ds_background0)
                -8 -> context.tintDrawable(R.drawable.ds_spacer_8, R.attr.ds_background0)
                8 -> context.tintDrawable(R.drawable.ds_spacer_8, R.attr.ds_background2)
                16 -> context.tintDrawable(R.drawable.ds_spacer_16, R.attr.ds_background2)
                24 -> context.tintDrawable(R.drawable.ds_spacer_24, R.attr.ds_background2)
                32 -> context.tintDrawable(R.drawable.ds_spacer_32, R.attr.ds_background2)
                64 -> context.tintDrawable(R.drawable.ds_spacer_64, R.attr.ds_background2)
                80 -> ViewResourcesKt.getDrawableSafe(context, R.drawable.ds_spacer_8)
                160 -> ViewResourcesKt.getDrawableSafe(context, R.drawable.ds_spacer_16)
                240 -> ViewResourcesKt.getDrawableSafe(context, R.drawable.ds_spacer_24)
                320 -> ViewResourcesKt.getDrawableSafe(context, R.drawable.ds_spacer_32)
                640 -> ViewResourcesKt.getDrawableSafe(context, R.drawable.ds_spacer_64)
                else -> null
            }
            field = value
        }

    init {
        orientation = VERTICAL
        // The divider is drawn once, after the last child, so in this vertical layout the spacer
        // appears below the content.
        showDividers = SHOW_DIVIDER_END
        // Widget_DS_Field is the default style. Index 0 is the first attribute of the
        // DesignSpacerLayout styleable, and when it is missing the result is 0. Assigning
        // spacerStyle here goes through its setter, so the divider is set during construction.
        context.theme.obtainStyledAttributes(attrs, R.styleable.DesignSpacerLayout, 0, R.style.Widget_DS_Field).run {
            try {
                spacerStyle = getInt(0, 0)
            } finally {
                // Recycling in finally releases the TypedArray even when reading throws.
                recycle()
            }
        }
    }
}
