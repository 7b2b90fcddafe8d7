/*
 * Resolves attributes of the context's theme, following references, into colors, color state
 * lists, drawables and resource ids. Each method falls back to a fixed value when the attribute
 * does not resolve: 0, a transparent color resource, null, or a default icon or theme resource.
 */
package ui.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import kotlin.Unit;

import ru.melrano.investor.R;
import ui.color.ColorFilterFactory;

public final class ThemeAttrs {
    public static int resolveColor(int i, Context context) {
        int i2;
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(i, typedValue, true)) {
            // An unresolved attribute gives 0, the same value as fully transparent black.
            return 0;
        }
        int i3 = typedValue.resourceId;
        try {
            // A zero resource id means the attribute holds the color value directly
            if (i3 == 0) {
                i2 = typedValue.data;
            } else {
                // A nonzero id means the attribute refers to a color resource. If that resource is
                // missing, the catch below returns 0.
                i2 = ContextCompat.getColor(context, i3);
            }
        } catch (Resources.NotFoundException e) {
            Unit unit = Unit.INSTANCE;
            return 0;
        }
        return i2;
    }

    public static ColorStateList resolveColorStateList(int i, Context context) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            try {
                // Both an unresolved attribute and a Resources.NotFoundException end in a
                // single-color list of 0.
                return ContextCompat.getColorStateList(context, typedValue.resourceId);
            } catch (Resources.NotFoundException e) {
                Unit unit = Unit.INSTANCE;
            }
        }
        return ColorStateList.valueOf(0);
    }

    public static Drawable tintDrawable(Context context, int i, int i2) {
        Drawable drawableSafe = ViewResourcesKt.getDrawableSafe(context, i);
        if (drawableSafe != null) {
            // The drawable is mutated before filtering, so the color filter does not change other
            // drawables that share its constant state.
            drawableSafe.mutate();
            TypedValue typedValue = new TypedValue();
            // The filter is built from a resource id. That is the attribute's resolved resource,
            // or the transparent color resource when the attribute does not resolve.
            drawableSafe.setColorFilter(ColorFilterFactory.createFilter(context.getTheme().resolveAttribute(i2, typedValue, true) ? typedValue.resourceId : R.color.ds_color_transparent, context));
        }
        return drawableSafe;
    }

    public static Drawable resolveDrawable(int i, Context context) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            try {
                // getDrawableSafe already gives null for id 0 and for a missing resource, so this
                // method returns null on any failure.
                return ViewResourcesKt.getDrawableSafe(context, typedValue.resourceId);
            } catch (Resources.NotFoundException e) {
                Unit unit = Unit.INSTANCE;
            }
        }
        return null;
    }

    public static int resolveIconResId(int i, Context context) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            // An attribute that resolves without a resource id returns 0. The default icon is used
            // only when the attribute does not resolve.
            return typedValue.resourceId;
        }
        return R.drawable.ds_ic_24_other_local;
    }

    public static int resolveSelectableBackground(Context context) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        // The resolve result is not checked. An unresolved attribute returns the new TypedValue's
        // resourceId, which starts at 0.
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        return typedValue.resourceId;
    }

    public static int resolveThemeResId(int i, Context context) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue.resourceId;
        }
        // The light design theme style is the fallback when the attribute does not resolve.
        return R.style.Theme_DS_Light;
    }
}
