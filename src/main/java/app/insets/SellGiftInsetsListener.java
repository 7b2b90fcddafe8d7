/*
 * Fits the sell gift screen between the system bars. The top guideline begins at the status bar
 * height and the bottom guideline ends at the navigation bar height. The insets are returned
 * exactly as received.
 */
package app.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import inv.feature.promotions.impl.presentation.fragment.SellGiftFragment;

import kotlin.reflect.KProperty;

/** [View.OnApplyWindowInsetsListener] that moves the layout guidelines to respect system bars. */
public final class SellGiftInsetsListener implements View.OnApplyWindowInsetsListener {
    public final SellGiftFragment fragment;

    public SellGiftInsetsListener(SellGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view,
                                                  WindowInsets insets) {
        // API 30 introduced typed insets. Older levels fall back to the deprecated system window
        // inset values.
        int top = Build.VERSION.SDK_INT >= 30
                ? insets.getInsets(WindowInsets.Type.statusBars()).top
                : insets.getSystemWindowInsetTop();

        int bottom = Build.VERSION.SDK_INT >= 30
                ? insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                : insets.getSystemWindowInsetBottom();

        // Guideline offsets and insets are both in pixels, so a 63 px status bar puts the top
        // guideline 63 px below the top edge.
        this.fragment.getBinding().topGuideline.setGuidelineBegin(top);
        this.fragment.getBinding().bottomGuideline.setGuidelineEnd(bottom);
        return insets;
    }
}
