/*
 * Routes list item clicks from a research daily list fragment to new screens. onItemClick casts
 * the stored fragment, then sends a news item to a review screen with its view state, and a
 * show-all item to a daily screen built by ResearchScreenFactory from the fragment's resolver.
 * Both go through the router found among the fragment's parents. Other item types do nothing.
 */
package ui.listener;

import android.view.View;

import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyNewsInfo;
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState;
import inv.feature.infoservice.research.api.presentation.navigation.ResearchDailyScreen;
import inv.feature.infoservice.research.impl.view.ResearchDailyListFragment;


import app.daily.state.DailyShowAllViewState;


import research.presentation.ResearchScreenFactory;

import app.recycler.OnItemClickListener;

import unnamed.CommonUtils2;

public final class ScreenActionListener implements OnItemClickListener {
    /**
     * kind is passed in, but every value takes the default branch of the switch.
     */
    public final int kind;
    public final BaseScopeFragment fragment;

    public ScreenActionListener(BaseScopeFragment fragment2, int kind2) {
        kind = kind2;
        fragment = fragment2;
    }

    @Override
    public final void onItemClick(View view, Object item) {
        // kind 0 expects an DrariRioFragment (its case waits in
        // wip/src/main/java/ui/listener/ScreenActionListenerOutlines.java). Any other value
        // expects a ResearchDailyListFragment, and a mismatch throws ClassCastException.
        switch (kind) {
            default:
                // The cast comes before the item checks, so a wrong fragment type throws even for
                // items that would be ignored.
                ResearchDailyListFragment dailyFragment = (ResearchDailyListFragment) this.fragment;
                if (item instanceof ResearchDailyNewsInfo) {
                    ResearchDailyViewState viewState =
                            ((ResearchDailyNewsInfo) item).getViewState();
                    CommonUtils2.navigateForward(
                            CommonUtils2.findConveyRouterInParents(dailyFragment),
                            new ResearchDailyScreen.Review(viewState == null ? null : viewState, null));
                } else if (item instanceof DailyShowAllViewState) {
                    // The daily from the clicked item is combined with the fragment's resolver;
                    // null and 5 are passed as given.
                    ResearchDailyScreen dailyScreen =
                            ResearchScreenFactory.DefaultArgs.dailyScreen(
                                    dailyFragment.getResearchScreenResolver(),
                                    ((DailyShowAllViewState) item).getDaily(),
                                    null,
                                    5);
                    CommonUtils2.navigateForward(
                            CommonUtils2.findConveyRouterInParents(dailyFragment), dailyScreen);
                }
                return;
        }
    }
}
