/*
 * Click listener bound to a Toolbar that, for every branch number, finds a router from that
 * toolbar and asks it to go back. The branches take the same navigation step; 0 and the default
 * also read a screen's binding property array first.
 */
package toolbar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.CommonUtils2;
import inv.feature.help.faq.impl.presentation.HelpFaqFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileAppInfoFragment;
import kotlin.reflect.KProperty;
import inv.feature.portfolio.agreements.presentation.PortfolioTotalAgreementsFragment;

public final class ToolbarClickListener implements View.OnClickListener {
    public final Toolbar toolbar;
    // Номер ветки в onClick
    public final int id;

    public ToolbarClickListener(Toolbar toolbar, int i) {
        this.id = i;
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        // Read once so every branch works on the same toolbar reference given to the constructor.
        Toolbar toolbar = this.toolbar;
        switch (i) {
            case 0:
                KProperty<Object>[] helpFaqProperties = HelpFaqFragment.bindingProperties;
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                return;
            case 1:
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                return;
            // Any id other than 0 or 1, negative values included, lands here.
            default:
                KProperty<Object>[] appInfoProperties = ProfileAppInfoFragment.bindingProperties;
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                return;
        }
    }
}
