package profileui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import inv.feature.profile.impl.presentation.fragment.ProfileAccountDetailsCompositeFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment;

import kotlin.reflect.KProperty;

import unnamed.RouterUtils;

/**
 * Back navigation for two toolbars. Both modes do the same thing, and the router is resolved from
 * the toolbar at click time.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final Toolbar toolbar;

    public ToolbarClickListener(Toolbar toolbar, int mode) {
        this.mode = mode;
        this.toolbar = toolbar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Toolbar toolbar = this.toolbar;
        switch (mode) {
            case 0:
                KProperty<Object>[] detailsProperties = ProfileAccountDetailsCompositeFragment.delegatedProperties;
                RouterUtils.goBack(RouterUtils.findViewRouter(toolbar));
                return;
            default:
                KProperty<Object>[] settingsProperties = ProfileSettingsFragment.delegatedProperties;
                RouterUtils.goBack(RouterUtils.findViewRouter(toolbar));
                return;
        }
    }
}
