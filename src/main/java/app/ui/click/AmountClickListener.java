/*
 * Adapts a Kotlin action to a view click listener. The mode given at construction picks a switch
 * branch, and every branch invokes the same action and ignores the clicked view.
 */
package app.ui.click;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class AmountClickListener implements View.OnClickListener {

    public final int mode;

    public final Function0<?> action;

    public AmountClickListener(final int type, final Function0<?> action) {
        mode = type;
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0 -> action.invoke();
            default -> action.invoke();
        }
    }
}
