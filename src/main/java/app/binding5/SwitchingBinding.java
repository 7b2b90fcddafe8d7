/*
 * Wraps one view, and an integer kind picks the type that view must have when getRoot is called.
 */
package app.binding5;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchingBinding implements ViewBinding {

    public final int kind;
    public final View view;

    public SwitchingBinding(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    // kind выбирает тип корневого view
    @Override
    public View getRoot() {
        // Each branch returns the same object and the cast only checks its type. Kind 0 requires a
        // LinearLayout and 1 accepts any view. Any other value, such as 2 or -1, requires a
        // ShimmerFrameLayout, and a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return (LinearLayout) view;
            case 1:
                return view;
            default:
                return (ShimmerFrameLayout) view;
        }
    }
}
