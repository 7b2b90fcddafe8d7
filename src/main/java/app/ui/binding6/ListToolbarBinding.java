/*
 * Collects the views of a LinearLayout screen: a toolbar, a title TextView, a RecyclerView list
 * and a nested InstrumentCardBinding. Each is set once in the constructor, and getRoot returns the
 * LinearLayout.
 */
package app.ui.binding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.views.InstrumentCardBinding;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ListToolbarBinding implements ViewBinding {

    /**
     * This is held as a nested binding object rather than a View, so it is never what getRoot
     * returns.
     */
    public final InstrumentCardBinding actions;
    public final RecyclerView list;
    public final LinearLayout root;
    public final TextView title;
    public final MaterialToolbar toolbar;

    /**
     * The argument order differs from the field order: the root comes first, the title fourth and
     * the toolbar last.
     */
    public ListToolbarBinding(LinearLayout linearLayout, InstrumentCardBinding instrumentCardBinding, RecyclerView recyclerView, TextView textView, MaterialToolbar materialToolbar) {
        this.root = linearLayout;
        this.actions = instrumentCardBinding;
        this.list = recyclerView;
        this.title = textView;
        this.toolbar = materialToolbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
