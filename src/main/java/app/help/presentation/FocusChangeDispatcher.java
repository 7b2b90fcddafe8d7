/*
 * Dispatches focus changes by the type code given at construction: type 1 records a search click
 * through a CyvoNiaFragment's view model analytics, and any other value forwards the event to an
 * AppBarSearchView's query focus listener. The constructor takes host before type.
 */
package app.help.presentation;

import android.view.View;


import inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment;
import ru.pellalor.nova.core.view.search.AppBarSearchView;




public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int type;
    public final Object host;

    public FocusChangeDispatcher(Object host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int type = this.type;
        Object host = this.host;
        // 1: notification feed search; 0 (help search field) and the rest (app bar search query)
        // wait in wip (FocusChangeDispatcherOutlines)
        switch (type) {
            case 1: {
                CyvoNiaFragment fragment = (CyvoNiaFragment) host;
                // Only gaining focus is tracked; losing it does nothing.
                if (hasFocus) {
                    fragment.getViewModel().analytics.trackSearchClick();
                }
                return;
            }
            // default case
            default: {
                AppBarSearchView searchView = (AppBarSearchView) host;
                View.OnFocusChangeListener listener = searchView.queryFocusChangeListener;
                // The search view itself is passed as the source, not the view that received
                // focus, and nothing happens when no listener is set.
                if (listener != null) {
                    listener.onFocusChange(searchView, hasFocus);
                }
                return;
            }
        }
    }
}
