/*
 * Ready listener that sets its button's enabled state from the validity flag in onReady.
 */
package app.widget.buttons;

import android.widget.Button;
import android.widget.TextView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.OnWidgetsReady;

public final class EnableButtonOnReadyAlt implements OnWidgetsReady {

    public final Button button;
    public final int type;

    public EnableButtonOnReadyAlt(Button button, int type) {
        this.type = type;
        this.button = button;
    }

    @Override
    public final void onReady(boolean isAllValid) {
        int i = this.type;
        TextView textView = this.button;
        // Type 0 and every other type make the same call. For example, onReady(true) enables the
        // button whatever the type.
        switch (i) {
            case 0:
                textView.setEnabled(isAllValid);
                return;
            default:
                textView.setEnabled(isAllValid);
                return;
        }
    }
}
