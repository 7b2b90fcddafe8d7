package app.listeners2;

import android.view.View;

import app.ipo.state.IpoOfertaConditions;

import inv.design.components.banner.DesignPromoBanner;
import inv.feature.ipo.info.impl.presentation.navigation.IpoOfertaConditionsScreen;
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailOfertaBannerCell;

import navstate.NavStateStore;

import tracking.AnalyticsTracker;

import unnamed.CommonUtils2;

/**
 * One click listener shared by many screens, chosen by the action code. For each code, host and
 * payload are cast to fixed types, so a listener built with a mismatched pair throws
 * ClassCastException only when clicked. The codes other than 8 and the default branch wait,
 * unchanged, in wip/src/main/java/app/listeners2/MultiActionClickListenerOutlines.java.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object host;
    public final Object payload;

    /**
     * The order is action, host, payload. The second argument is always the host and the third the
     * payload.
     */
    public MultiActionClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.host = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker analyticsTracker;
        String c3;
        int i = this.action;
        Object obj = this.payload;
        Object obj2 = this.host;
        switch (i) {
            case 8:
                DesignPromoBanner designPromoBanner = (DesignPromoBanner) obj2;
                NavStateStore conveyRouterFindConveyRouter = CommonUtils2.findConveyRouter(designPromoBanner);
                IpoOfertaConditions ipoOfertaConditions = ((IpoDetailOfertaBannerCell) obj).getAction();
                // Name, description and periods are copied from the banner's action into the new
                // screen.
                CommonUtils2.navigateForward(conveyRouterFindConveyRouter, new IpoOfertaConditionsScreen(ipoOfertaConditions.getName(), ipoOfertaConditions.getDescription(), ipoOfertaConditions.getPeriods()));
                return;
        }
    }
}
