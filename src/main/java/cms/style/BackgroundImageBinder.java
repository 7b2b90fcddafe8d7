/*
 * Paints the color parsed by ComponentColorBinder onto the child view with id background_image,
 * not onto the bound view itself, and makes that child visible.
 */
package cms.style;

import android.view.View;

import app.compositelayout.GradientFillRenderer;
import ru.melrano.investor.R;

public final class BackgroundImageBinder extends ComponentColorBinder {

    public BackgroundImageBinder(GradientFillRenderer parent) {
        super(parent);
    }

    @Override
    public void applyColor(View view, int color, int opacity) {
        View backgroundImage = view.findViewById(R.id.background_image);
        backgroundImage.setBackgroundColor(color);
        // Opacity arrives as 0–255; dividing by 255 gives the 0–1 alpha range, e.g. 128 becomes
        // about 0.5.
        backgroundImage.setAlpha(opacity / 255F);
        backgroundImage.setVisibility(View.VISIBLE);
    }
}
