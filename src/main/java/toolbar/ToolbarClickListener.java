package toolbar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.CommonUtils2;

/**
 * One listener class for several toolbars. id picks the branch, and every branch goes back through
 * the router found from the toolbar view. Case 1 is here; case 0 and the default wait, unchanged,
 * in wip/src/main/java/toolbar/ToolbarClickListenerOutlines.java.
 */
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
        Toolbar toolbar = this.toolbar;
        switch (i) {
            case 1:
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                return;
        }
    }
}
