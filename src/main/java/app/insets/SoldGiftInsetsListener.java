/*
 * Fits the sold gift status screen between the system bars. The status bar height sets where the
 * top guideline begins, the navigation bar height sets where the bottom guideline ends, and the
 * insets are passed back unchanged.
 */
package app.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import app.ui.binding2.FragmentSoldGiftStatusBinding;

import inv.feature.promotions.impl.presentation.fragment.SoldGiftStatusFragment;

/** [View.OnApplyWindowInsetsListener] that moves the layout guidelines to respect system bars. */
public final class SoldGiftInsetsListener
        implements View.OnApplyWindowInsetsListener {

    public final SoldGiftStatusFragment fragment;

    public SoldGiftInsetsListener(SoldGiftStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view,
                                                  WindowInsets insets) {
        // From API 30 the typed status bar and navigation bar insets are read. Earlier levels use
        // the deprecated system window inset getters.
        int top = Build.VERSION.SDK_INT >= 30
                ? insets.getInsets(WindowInsets.Type.statusBars()).top
                : insets.getSystemWindowInsetTop();

        int bottom = Build.VERSION.SDK_INT >= 30
                ? insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                : insets.getSystemWindowInsetBottom();

        // The binding is fetched from the fragment's binding delegate separately for each
        // guideline and cast to FragmentSoldGiftStatusBinding. Both offsets are in pixels,
        // matching the insets.
        SoldGiftStatusFragment fragment = this.fragment;
        ((FragmentSoldGiftStatusBinding) fragment.bindingDelegate.getBinding(fragment)).topGuideline
                .setGuidelineBegin(top);
        ((FragmentSoldGiftStatusBinding) fragment.bindingDelegate.getBinding(fragment)).bottomGuideline
                .setGuidelineEnd(bottom);
        return insets;
    }
}
