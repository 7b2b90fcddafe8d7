package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a layout whose root holds one content view (a shimmer card, a chip group, a field).
 * The variant number that callers pass names the layout the binding was made for.
 */
public final class InvestmentBondShimmerBinding implements ViewBinding {
    public final View root;
    public final View content;
    public final int variant;

    public InvestmentBondShimmerBinding(View root, View content, int variant) {
        this.root = root;
        this.content = content;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
