package app.toolbar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import inv.feature.corpactions.impl.presentation.list.MelteNorListFragment;

import kotlin.reflect.KProperty;

import unnamed.CommonUtils2;

/**
 * One back-click handler shared by three screens. A screenType of 0 is the corp action list, 1 is
 * the research info screen, and any other value is market depth. Only 0 is here; 1 and the default
 * wait, unchanged, in wip/src/main/java/app/toolbar/ToolbarNavigationClickListenerOutlines.java.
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
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                break;
        }
    }
}
