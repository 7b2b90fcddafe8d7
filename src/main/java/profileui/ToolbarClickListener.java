package profileui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.CommonUtils2;
import inv.feature.profile.impl.presentation.fragment.ProfileAccountDetailsCompositeFragment;

/**
 * Back navigation for a toolbar (mode 0, the account details screen; the other mode waits in
 * wip/). The router is resolved from the toolbar at click time.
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
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                return;
        }
    }
}
