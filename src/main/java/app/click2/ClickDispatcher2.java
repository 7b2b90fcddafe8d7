/*
 * Handles clicks for many screens and cells through one View.OnClickListener: the constructor
 * stores a target object and an integer kind, and onClick switches on kind, casts the target to
 * the type that case expects and runs one action. The actions are going back through the target's
 * router, opening a cell's subtitle in a browser, posting a named event from a cell, or tracking
 * analytics and then navigating forward to notification settings. A kind with no case does
 * nothing.
 */
package app.click2;

import app.cells.BindableItem;
import android.view.View;

import inv.coreui.extensions.FragmentExtenstionsKt;

import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailLinkCell;
import inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment;
import inv.feature.notification.feed.impl.presentation.screens.NotificationsSettingsScreen;
import unnamed.CommonUtils2;
import inv.feature.instrument.list.composite.impl.presentation.screen.InstrumentListCompositeFragment;
import inv.feature.market.filters.impl.presentation.view.MarketFiltersFragment;
import inv.feature.market.search.impl.presentation.MarketSearchFragment;
import inv.feature.nontrade.impl.presentation.dialog.agreementdetail.AgreementDetailDialog;
import inv.feature.portfolio.settings.impl.presentation.SettingsFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileFaqInfoFragment;
import inv.feature.market.main.composite.presentation.cell.ReadyPortfoliosCell;
import inv.feature.market.main.composite.presentation.cell.MarketInstrumentListCell;

// Shared click listener; kind selects which target and action a click goes to.
public final class ClickDispatcher2
    implements View.OnClickListener {
    /**
     * Fixed at construction; it picks the case in onClick, and target must then be an instance of
     * the class that case casts to.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target, then kind; for example, new ClickDispatcher2(marketSearchFragment,
     * 15) gives a listener that goes back from that fragment.
     */
    public ClickDispatcher2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are read once, and each case casts v to a concrete type, so a mismatched
        // kind and target fails with ClassCastException on the click rather than at construction.
        int n = this.kind;
        Object v = this.target;
        // The other kinds, the default and case 0's code after the switch wait, unchanged, in
        // wip/src/main/java/app/click2/ClickDispatcher2Outlines.java.
        switch (n) {
            case 4: {
                InstrumentListCompositeFragment fragment = (InstrumentListCompositeFragment) v;
                CommonUtils2.back(CommonUtils2.router(fragment));
                return;
            }
            case 6: {
                IpoDetailLinkCell cell = (IpoDetailLinkCell) v;
                // The cell's subtitle is handed over as the address to open, using the cell's own
                // context.
                FragmentExtenstionsKt.openInBrowserSafely(cell.getContext2(), cell.getSubtitle());
                return;
            }
            case 9: {
                MarketFiltersFragment fragment = (MarketFiltersFragment) v;
                CommonUtils2.back(CommonUtils2.router(fragment));
                return;
            }
            case 12: {
                MarketInstrumentListCell cell = (MarketInstrumentListCell) v;
                // The cell is passed as both arguments; only the event name differs from case 13.
                BindableItem.notifyEventFrom(cell, cell, "FUNDS_CLICK");
                return;
            }
            case 13: {
                ReadyPortfoliosCell cell = (ReadyPortfoliosCell) v;
                BindableItem.notifyEventFrom(cell, cell, "CLICK");
                return;
            }
            case 15: {
                MarketSearchFragment fragment = (MarketSearchFragment) v;
                CommonUtils2.back(CommonUtils2.router(fragment));
                return;
            }
            case 17: {
                AgreementDetailDialog dialog = (AgreementDetailDialog) v;
                CommonUtils2.back(CommonUtils2.router(dialog));
                return;
            }
            case 21: {
                CyvoNiaFragment fragment = (CyvoNiaFragment) v;
                // The click is tracked before navigation, using a router looked up among the
                // fragment's parents rather than router(...).
                fragment.getViewModel().analytics.trackSettingsClick();
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragment), NotificationsSettingsScreen.Companion.getInstance());
                return;
            }
            case 23: {
                SettingsFragment fragment = (SettingsFragment) v;
                CommonUtils2.back(CommonUtils2.router(fragment));
                return;
            }
            case 26: {
                ProfileFaqInfoFragment fragment = (ProfileFaqInfoFragment) v;
                // Unlike the back cases above, this one finds the router among the parents and
                // calls goBack instead of back.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(fragment));
                return;
            }
        }
    }
}
