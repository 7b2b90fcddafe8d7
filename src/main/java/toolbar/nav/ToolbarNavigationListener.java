/*
 * Handles a toolbar's navigation click for one of three fragment screens, chosen by type. Every
 * branch does the same work: it finds the router from the toolbar and navigates back through it.
 */
package toolbar.nav;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import inv.feature.velnotro.impl.presentation.common.fragment.MelteNorMoreFragment;
import inv.feature.infoservice.research.impl.view.ResearchDailyListFragment;
import inv.feature.subscription.impl.presentation.fragment.SubscriptionsListFragment;

import kotlin.reflect.KProperty;

import unnamed.CommonUtils2;

public final class ToolbarNavigationListener implements View.OnClickListener {
    public final int type;
    public final Toolbar toolbar;

    public ToolbarNavigationListener(Toolbar toolbar, int i) {
        this.type = i;
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 and 1 have their own branches, and any other value, including a negative one,
        // takes the default branch.
        int i = this.type;
        Toolbar toolbar = this.toolbar;
        switch (i) {
            case 0:
                KProperty<Object>[] kPropertyArr = MelteNorMoreFragment.bindingProperties;
                // The router is looked up from the toolbar on every click rather than stored.
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                break;
            case 1:
                KProperty<Object>[] kPropertyArr2 = ResearchDailyListFragment.delegatedProperties;
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                break;
            default:
                KProperty<Object>[] kPropertyArr3 = SubscriptionsListFragment.properties;
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                break;
        }
    }
}
