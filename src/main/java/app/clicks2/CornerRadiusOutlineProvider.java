package app.clicks2;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips the view to a rounded rectangle that covers its full bounds.
 */
public final class CornerRadiusOutlineProvider extends ViewOutlineProvider {
    public final float radius;

    public CornerRadiusOutlineProvider(float f) {
        this.radius = f;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        float f = this.radius;
        // A radius of -1 rounds the outline to half of the smaller side.
        if (f == -1.0f) {
            // A 100 by 40 view gives a radius of 20, so the short sides become full semicircles.
            f = Math.min(view.getWidth(), view.getHeight()) / 2.0f;
        }
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), f);
    }
}
