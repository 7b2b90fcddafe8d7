/*
 * Submits the search view's query on any editor action.
 */
package search;

import android.view.KeyEvent;
import android.widget.TextView;

import ru.pellalor.nova.core.view.search.AppBarSearchView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final AppBarSearchView searchView;

    public SearchEditorActionListener(AppBarSearchView appBarSearchView) {
        this.searchView = appBarSearchView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AppBarSearchView appBarSearchView = searchView;
        appBarSearchView.submitQuery();
        // Reports every action as handled, whatever the action id and even when keyEvent is null.
        return true;
    }
}
