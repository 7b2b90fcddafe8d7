/*
 * Adapts a Kotlin action to a view click listener. The mode given at construction picks one of
 * three switch branches, and every branch, including the default, invokes the same action and
 * ignores the view.
 */
package app.ui.click;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CollapsingAppBarClickListener implements View.OnClickListener {

    public final int mode;

    public final Function0<?> action;

    public CollapsingAppBarClickListener(final int type, final Function0<?> action) {
        mode = type;
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0 -> action.invoke();
            case 1 -> action.invoke();
            default -> action.invoke();
        }
    }
}
