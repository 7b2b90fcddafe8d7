/*
 * Binds a collapsing product screen made of a coordinator root, an app bar, a portfolio button and
 * an item list. bind looks up each child by id and builds the binding only when all three are
 * found. getRoot returns the coordinator.
 */
package binding;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

import androidx.viewbinding.ViewBinding;

public final class ProductCollapsingBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final DesignProductCollapsingAppBarLayout appBar;
    public final Button portfolioButton;
    public final RecyclerView itemsList;

    public ProductCollapsingBinding(CoordinatorLayout coordinatorLayout, DesignProductCollapsingAppBarLayout designProductCollapsingAppBarLayout, Button button, RecyclerView recyclerView) {
        this.rootLayout = coordinatorLayout;
        this.appBar = designProductCollapsingAppBarLayout;
        this.portfolioButton = button;
        this.itemsList = recyclerView;
    }

    public static ProductCollapsingBinding bind(View view) {
        // i2 tracks the id being looked up and is updated before each lookup, so a failure names
        // the first missing view; e.g. app bar found but button absent reports btn_to_portfolio.
        int i2 = R.id.app_bar;
        DesignProductCollapsingAppBarLayout designProductCollapsingAppBarLayout = (DesignProductCollapsingAppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);
        if (designProductCollapsingAppBarLayout != null) {
            i2 = R.id.btn_to_portfolio;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_to_portfolio);
            if (button != null) {
                i2 = R.id.rvItems;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvItems);
                if (recyclerView != null) {
                    // The passed view itself must be a CoordinatorLayout, or this cast throws
                    // ClassCastException instead of the missing-view error.
                    return new ProductCollapsingBinding((CoordinatorLayout) view, designProductCollapsingAppBarLayout, button, recyclerView);
                }
            }
        }
        // Reached as soon as any lookup returns null; once one fails, the later lookups are
        // skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
