package toolbar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import inv.feature.help.faq.impl.presentation.HelpFaqFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileAppInfoFragment;

import kotlin.reflect.KProperty;

import unnamed.CommonUtils2;

/**
 * Moved unchanged out of ToolbarClickListener (toolbar/ToolbarClickListener.java): case 0 and the
 * default, since no built or tab-root file constructs them; the total agreements screen's case 1
 * stays. Each goes back into ToolbarClickListener's switch when its constructing screen comes in.
 *
 * One listener class for several toolbars. id picks the branch, and every branch goes back through
 * the router found from the toolbar view.
 */
public final class ToolbarClickListenerOutlines implements View.OnClickListener {
    public final Toolbar toolbar;
    // Номер ветки в onClick
    public final int id;

    public ToolbarClickListenerOutlines(Toolbar toolbar, int i) {
        this.id = i;
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        Toolbar toolbar = this.toolbar;
        switch (i) {
            case 0:
                KProperty<Object>[] helpFaqProperties = HelpFaqFragment.bindingProperties;
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                return;
            // Any id other than 0 or 1 lands here.
            default:
                KProperty<Object>[] appInfoProperties = ProfileAppInfoFragment.bindingProperties;
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                return;
        }
    }
}
