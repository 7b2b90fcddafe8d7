/*
 * Focus listener that runs a callback only when its view loses focus; gaining focus does nothing.
 */
package obrerex;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class FocusLostListener implements View.OnFocusChangeListener {
    /**
     * Invoked with no arguments once for each loss of focus.
     */
    public final Function0 onFocusLost;

    public FocusLostListener(Function0 onFocusLost) {
        this.onFocusLost = onFocusLost;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            onFocusLost.invoke();
        }
    }
}
