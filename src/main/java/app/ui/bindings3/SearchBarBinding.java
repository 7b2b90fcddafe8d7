/*
 * Exposes an AppBarSearchView layout as a ViewBinding with two search-view fields, with getRoot
 * returning the first.
 */
package app.ui.bindings3;

import android.view.View;

import ru.pellalor.nova.core.view.search.AppBarSearchView;

public final class SearchBarBinding implements androidx.viewbinding.ViewBinding {
    public final AppBarSearchView firstSearchView;
    public final AppBarSearchView secondSearchView;

    public SearchBarBinding(AppBarSearchView appBarSearchView, AppBarSearchView appBarSearchView2) {
        this.firstSearchView = appBarSearchView;
        this.secondSearchView = appBarSearchView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.firstSearchView;
    }

    /** Binds layout search_bar, whose root is its one search view. */
    public static SearchBarBinding bind(View rootView) {
        // The cast throws ClassCastException when rootView is not an AppBarSearchView.
        AppBarSearchView searchView = (AppBarSearchView) rootView;
        // The same view fills both fields, so after bind firstSearchView and secondSearchView
        // refer to one object.
        return new SearchBarBinding(searchView, searchView);
    }
}
