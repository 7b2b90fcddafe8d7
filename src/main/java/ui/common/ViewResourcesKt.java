/*
 * Provides static helpers for a null check with a message, dp-to-pixel conversion and a drawable
 * lookup that returns null instead of throwing.
 */
package ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import kotlin.Unit;
import kotlin.jvm.JvmStatic;

public final class ViewResourcesKt {
    @JvmStatic
    public static final void checkNotNull(Object obj, Object obj2) {
        if (obj == null) {
            // The exception message is obj2.toString(), so obj2 must not be null when obj is null.
            throw new NullPointerException(obj2.toString());
        }
    }

    @JvmStatic
    public static final int dpToPx(int i, Context context) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast truncates. For example, 10 dp at
        // density 2.625 gives 26.25, which becomes 26.
        return (int) TypedValue.applyDimension(1, i, context.getResources().getDisplayMetrics());
    }

    @JvmStatic
    public static final Drawable getDrawableSafe(Context context, int i) {
        Drawable drawable = null;
        // Resource id 0 skips the lookup, and both it and a missing resource give null.
        if (i != 0) {
            try {
                return AppCompatResources.getDrawable(context, i);
            } catch (Resources.NotFoundException e) {
                Unit unit = Unit.INSTANCE;
                return drawable;
            }
        }
        return null;
    }
}
