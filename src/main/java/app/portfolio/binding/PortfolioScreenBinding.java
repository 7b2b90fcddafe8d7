/*
 * View-binding holder for a screen whose ConstraintLayout root holds a loading button, a
 * RecyclerView, a toolbar and a title view.
 */
package app.portfolio.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import inv.design.view.button.DesignLoadingButton;
import androidx.viewbinding.ViewBinding;

public final class PortfolioScreenBinding implements ViewBinding {

    public final DesignLoadingButton loadingButton;

    public final RecyclerView recycler;

    public final ConstraintLayout root;

    public final TextView title;

    public final MaterialToolbar toolbar;

    /**
     * Argument order is root, loading button, recycler, toolbar, title, which differs from the
     * order the fields are declared in. Callers must follow this parameter order, not the field
     * list.
     */
    public PortfolioScreenBinding(ConstraintLayout constraintLayout, DesignLoadingButton designLoadingButton, RecyclerView recyclerView, MaterialToolbar materialToolbar, TextView textView) {
        this.root = constraintLayout;
        this.loadingButton = designLoadingButton;
        this.recycler = recyclerView;
        this.toolbar = materialToolbar;
        this.title = textView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
