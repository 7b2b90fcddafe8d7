/*
 * Click listener that invokes its stored action; the mode only decides whether a null action is
 * tolerated.
 */
package ui.click;

import android.view.View;


import kotlin.jvm.functions.Function0;
import inv.feature.help.impl.presentation.HelpStoryView;


public final class HelpClickListener
implements View.OnClickListener {
    public final int mode;
    public final Function0 action;

    public HelpClickListener(int n, Function0 function0) {
        this.mode = n;
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Function0 action = this.action;
        // Modes 0, 1 and 2 invoke the action without a null check, so a null action there throws
        // NullPointerException on click.
        switch (mode) {
            case 0: {
                action.invoke();
                return;
            }
            case 1: {
                action.invoke();
                return;
            }
            case 2: {
                action.invoke();
                return;
            }
            // Mode 3 and every other value skip the call when the action is null, so the click
            // does nothing.
            case 3:
                if (action != null) {
                    action.invoke();
                }
                return;
            default: {
                if (action != null) {
                    action.invoke();
                }
                return;
            }
        }
    }
}
