package app.toolbar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import inv.feature.corpactions.impl.presentation.list.MelteNorListFragment;
import inv.feature.infoservice.research.impl.view.ResearchSirInfoFragment;

import kotlin.reflect.KProperty;

import ru.melrano.sberinvestor.market.view.depth.MarketDepthFragment;

import unnamed.CommonUtils;

/**
 * One back-click handler shared by three screens. A screenType of 0 is the corp action list, 1 is
 * the research info screen, and any other value is market depth.
 */
public final class ToolbarNavigationClickListener implements View.OnClickListener {
    public final int screenType;
    public final Toolbar toolbar;

    public ToolbarNavigationClickListener(Toolbar toolbar, int screenType) {
        this.screenType = screenType;
        this.toolbar = toolbar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.screenType;
        Toolbar toolbar = this.toolbar;
        // Every branch goes back on the router found from the toolbar, and only the referenced
        // fragment class differs.
        switch (i) {
            case 0:
                KProperty[] delegatedProperties = MelteNorListFragment.$$delegatedProperties;
                CommonUtils.goBack(CommonUtils.findConveyRouter(toolbar));
                break;
            case 1:
                KProperty[] delegatedProperties2 = ResearchSirInfoFragment.$$delegatedProperties;
                CommonUtils.goBack(CommonUtils.findConveyRouter(toolbar));
                break;
            default:
                KProperty[] delegatedProperties3 = MarketDepthFragment.$$delegatedProperties;
                CommonUtils.goBack(CommonUtils.findConveyRouter(toolbar));
                break;
        }
    }
}
