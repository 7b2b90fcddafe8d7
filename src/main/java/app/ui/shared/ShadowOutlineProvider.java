package app.ui.shared;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class ShadowOutlineProvider extends ViewOutlineProvider {
    // A one-pixel strip along the bottom edge, so the shadow only shows below the view.
    @Override
    public final void getOutline(View view, Outline outline) {
        // For a 48px-high view the rect spans y 47 to 48, one row.
        outline.setRect(0, view.getHeight() - 1, view.getWidth(), view.getHeight());
    }
}
