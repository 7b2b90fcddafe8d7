/*
 * Click listener bound to a Toolbar that performs back navigation when clicked. The type value
 * picks a branch of the switch, but type 0 and every other value run the identical call, so the
 * outcome never depends on type.
 */
package toolbar.listener;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.CommonUtils2;
import inv.feature.corpactionsmeeting.impl.presentation.agenda.VelnoTroMeetingAgendaFragment;

public final class ToolbarClickListener implements View.OnClickListener {
    /**
     * Read only by the switch in onClick.
     */
    public final int type;
    public final Toolbar toolbar;

    public ToolbarClickListener(Toolbar toolbar, int type) {
        this.type = type;
        this.toolbar = toolbar;
    }

    // Both variants navigate back through the router found from the toolbar.
    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(this.toolbar));
                return;
            default:
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(this.toolbar));
                return;
        }
    }
}
