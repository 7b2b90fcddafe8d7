package app.toolbar;

import androidx.appcompat.widget.Toolbar;

import inv.feature.infoservice.research.impl.view.ResearchSirInfoFragment;

import kotlin.reflect.KProperty;

import ru.melrano.sberinvestor.market.view.depth.MarketDepthFragment;

import unnamed.CommonUtils;

/**
 * Moved unchanged out of ToolbarNavigationClickListener (app/toolbar/ToolbarNavigationClickListener.java):
 * screenType 1 (the research info screen) and the default (market depth), since no built or goal
 * file constructs them. They go back into that switch when their screens construct the listener.
 */
public final class ToolbarNavigationClickListenerOutlines {

    public static void onClick(Toolbar toolbar, int i) {
        switch (i) {
            // case 1
            case 1:
                KProperty[] delegatedProperties2 = ResearchSirInfoFragment.$$delegatedProperties;
                CommonUtils.goBack(CommonUtils.findConveyRouter(toolbar));
                break;
            // default case
            default:
                KProperty[] delegatedProperties3 = MarketDepthFragment.$$delegatedProperties;
                CommonUtils.goBack(CommonUtils.findConveyRouter(toolbar));
                break;
        }
    }
}
