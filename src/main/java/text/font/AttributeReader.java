/*
 * Static helpers that read colors, drawables and dimensions from styled attribute arrays,
 * preferring a value resolved through the referenced resource id and otherwise reading the array's
 * own value, plus a large font scale check.
 */
package text.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.e1_2;

public final class AttributeReader {

    public static ColorStateList getColorStateListCompat(Context context, e1_2 tintTypedArray, int index) {
        // The helper lookup is tried only when the index holds a value with a non-zero resource
        // id; a null result from it also falls through to the direct read. The two methods below
        // follow the same order.
        if (tintTypedArray.l(index)) {
            final int resourceId = tintTypedArray.i(index, 0);
            if (resourceId != 0) {
                final ColorStateList value = x2.a_2.getColorStateList(context, resourceId);
                if (value != null)
                    return value;
            }
        }
        return tintTypedArray.b(index);
    }

    public static ColorStateList getColorStateList(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            final int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                final ColorStateList value = x2.a_2.getColorStateList(context, resourceId);
                if (value != null)
                    return value;
            }
        }
        return a.getColorStateList(index);
    }

    public static Drawable getDrawable(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            final int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                final Drawable value = g.a_2.a(context, resourceId);
                if (value != null)
                    return value;
            }
        }
        return a.getDrawable(index);
    }

    public static int getDimensionPixelSize(Context context, TypedArray a, int index, int defValue) {
        TypedValue tv = new TypedValue();
        // A plain dimension or a missing value is read directly with defValue; only a theme
        // attribute reference is resolved against the current theme.
        if (!a.getValue(index, tv) || tv.type != TypedValue.TYPE_ATTRIBUTE) {
            return a.getDimensionPixelSize(index, defValue);
        }
        // The single-entry array puts the referenced attribute at index 0, and it is recycled
        // before returning.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{tv.data});
        int value = ta.getDimensionPixelSize(0, defValue);
        ta.recycle();
        return value;
    }


    public static boolean isFontScaleLarge(Context context) {
        // The threshold is inclusive: a font scale of 1.3 counts as large, 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }


}
