/*
 * Click listener that runs a stored no-argument callback, with an integer action code choosing
 * among three branches. Action codes 0 and 1 have their own cases, and any other code falls to the
 * default branch. Every branch ends the same way, by invoking the callback once and returning.
 */
package auth.keyboard;

import android.view.View;

import inv.feature.auth.main.presentation.view.NumericKeyboard;
import inv.feature.sbercmsservice.impl.presentation.story.BradaLinFragment;
import inv.feature.servicebanners.api.ui.ServiceBannerView;

import kotlin.jvm.functions.Function0;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Branch selector: 0 and 1 match dedicated cases, and every other value, including negatives,
     * uses the default branch.
     */
    public final int action;
    /**
     * Invoked once per click whatever the action, so it must be non-null or onClick throws a
     * NullPointerException.
     */
    public final Function0 callback;

    public ClickActionListener(int action, Function0 function0) {
        this.action = action;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Function0 function0 = this.callback;
        switch (action) {
            case 0:
                int initialValue = NumericKeyboard.initialValue;
                function0.invoke();
                return;
            case 1:
                BradaLinFragment.Companion bradaLinCompanion = BradaLinFragment.Companion;
                function0.invoke();
                return;
            default:
                int defaultValue = ServiceBannerView.DEFAULT_VALUE;
                function0.invoke();
                return;
        }
    }
}
