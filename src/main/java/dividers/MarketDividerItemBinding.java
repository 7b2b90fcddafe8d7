package dividers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a divider row whose root is a LinearLayout with no child looked up. The variant
 * number that callers pass names the layout the binding was made for.
 */
public final class MarketDividerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    public final int variant;

    public MarketDividerItemBinding(@NonNull LinearLayout root, int variant) {
        this.root = root;
        this.variant = variant;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /** The root, for callers that size the row. */
    @NonNull
    public View asView() {
        return root;
    }
}
