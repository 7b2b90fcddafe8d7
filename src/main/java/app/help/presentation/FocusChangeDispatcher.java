package app.help.presentation;

import android.view.View;

import help.analytics.HelpAnalytics;

import inv.feature.help.faq.api.presentation.navigation.HelpFaqSearchScreen;
import inv.feature.help.impl.presentation.HelpMainFragment;
import inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment;

import kotlin.reflect.KProperty;

import ru.pellalor.nova.core.view.search.AppBarSearchView;

import unnamed.CommonUtils2;

/**
 * Shared focus listener. The host must be the class its type expects, or the cast fails with a
 * ClassCastException.
 */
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
        // 0: help search field, 1: notification feed search, otherwise the app bar search query
        switch (type) {
            case 0: {
                HelpMainFragment fragment = (HelpMainFragment) host;
                KProperty<Object>[] properties = HelpMainFragment.delegatedProperties;
                // Only gaining focus counts. The field opens the FAQ search screen through the
                // router found in parent fragments, so no typing happens here.
                if (hasFocus) {
                    ((HelpAnalytics) fragment.analytics.getValue()).onFaqSearchClick();
                    CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragment), HelpFaqSearchScreen.INSTANCE);
                }
                return;
            }
            case 1: {
                CyvoNiaFragment fragment = (CyvoNiaFragment) host;
                KProperty<Object>[] properties = CyvoNiaFragment.delegatedProperties;
                if (hasFocus) {
                    // Only focus gain is logged; losing focus does nothing.
                    fragment.getViewModel().analytics.onSearchFocused();
                }
                return;
            }
            default: {
                AppBarSearchView searchView = (AppBarSearchView) host;
                // Forwards the event with the search view itself as the source, not the inner
                // view. A null listener drops the event.
                View.OnFocusChangeListener listener = searchView.queryFocusChangeListener;
                if (listener != null) {
                    listener.onFocusChange(searchView, hasFocus);
                }
                return;
            }
        }
    }
}
