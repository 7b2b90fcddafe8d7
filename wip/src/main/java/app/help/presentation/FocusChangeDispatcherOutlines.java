package app.help.presentation;

import android.view.View;
import help.analytics.HelpAnalytics;
import inv.feature.help.faq.api.presentation.navigation.HelpFaqSearchScreen;
import inv.feature.help.impl.presentation.HelpMainFragment;
import kotlin.reflect.KProperty;
import ru.pellalor.nova.core.view.search.AppBarSearchView;
import unnamed.CommonUtils2;

/**
 * Moved unchanged out of FocusChangeDispatcher (app/help/presentation/FocusChangeDispatcher.java):
 * case 0 (the help main screen) and the default (a search view forwarding to its own focus
 * listener), since no built or goal file constructs them. They go back into that switch when
 * their callers join the build.
 * Back in the switch, as it compiles as written: the default.
 */
public final class FocusChangeDispatcherOutlines {

    public static void onFocusChange(Object host, int type, View view, boolean hasFocus) {
        switch (type) {
            // case 0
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
        }
    }
}
