/*
 * Tints the view's existing background with the parsed color, opacity becoming the alpha, through
 * a single-color ColorStateList, so the background drawable is kept rather than replaced.
 */
package cms.style;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewColorBinder extends ComponentColorBinder {

    public ViewColorBinder(TextStyleBinder parent) {
        super(parent);
    }

    @Override
    public void applyColor(View view, int color, int opacity) {
        ColorStateList colorState = ColorStateList.valueOf(Color.argb(opacity, Color.red(color), Color.green(color), Color.blue(color)));
        ViewCompat.setBackgroundTintList(view, colorState);
    }
}
