/*
 * Click listener that runs its stored action on every click. Each mode value, including values
 * outside 0 to 5, takes the same path and invokes the action, so the mode does not change
 * behaviour.
 */
package ui.click;

import android.view.View;


import kotlin.jvm.functions.Function0;
import inv.feature.help.impl.presentation.HelpStoryView;


public final class DefaultClickListener
implements View.OnClickListener {
    public final int mode;
    public final Function0 action;

    public DefaultClickListener(int n, Function0 function0) {
        this.mode = n;
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Function0 action = this.action;
        // No branch checks for null, so a null action makes any click throw NullPointerException.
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
            case 3: {
                action.invoke();
                return;
            }
            case 4: {
                action.invoke();
                return;
            }
            case 5: {
                action.invoke();
                return;
            }
            default: {
                action.invoke();
                return;
            }
        }
    }
}
