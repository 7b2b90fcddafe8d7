/*
 * Outline provider that clips a view to a rounded rectangle covering its full bounds. The corner
 * radius is given in dp and converted to pixels on every outline request.
 */
package ixlavik;

import android.graphics.Outline;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final float radius;

    public RoundedOutlineProvider(float radius) {
        super();
        this.radius = radius;
    }

    /** The portfolio tiles' corners: 12dp. */
    public RoundedOutlineProvider() {
        this(12f);
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Example: a radius of 12 on a display with density 2.0 gives 24 pixels; converting here
        // follows the current display metrics.
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                radius,
                view.getResources().getDisplayMetrics()
        );
        // Width and height are read on each call, so the outline matches the view's current size.
        outline.setRoundRect(0, 0, width, height, px);
    }
}
