package ui.color;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import ui.common.ThemeAttrs;

/**
 * Makes the filters that tint a drawable in one colour.
 */
public final class ColorFilterFactory {

    private ColorFilterFactory() {
    }

    /**
     * A filter that paints the drawable's shape in the colour resource {@code colorRes}.
     */
    public static PorterDuffColorFilter createFilter(@ColorRes int colorRes, Context context) {
        return new PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
    }

    /**
     * {@link #createFilter} under the name that DesignCellRichComboField calls.
     */
    public static PorterDuffColorFilter fromColorRes(@ColorRes int colorRes, Context context) {
        return createFilter(colorRes, context);
    }

    /**
     * A filter that paints the drawable's shape in the colour that the theme attribute
     * {@code colorAttr} resolves to (transparent when the theme lacks it).
     */
    public static PorterDuffColorFilter fromAttr(@AttrRes int colorAttr, Context context) {
        return new PorterDuffColorFilter(ThemeAttrs.resolveColor(colorAttr, context), PorterDuff.Mode.SRC_IN);
    }

    /**
     * {@link #fromAttr} under the name that DesignProductBaseField calls.
     */
    public static PorterDuffColorFilter createTintFilter(@AttrRes int colorAttr, Context context) {
        return fromAttr(colorAttr, context);
    }
}
