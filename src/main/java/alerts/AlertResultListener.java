/*
 * Receives the alert result that the button listeners post and runs the callback matching the
 * button number in "alertButtonClick": 1 runs the first callback, 2 the second and 4 the fourth.
 * Each callback may be null, in which case that button does nothing here.
 */
package alerts;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AlertResultListener implements FragmentResultListener {
    public final FragmentManager fragmentManager;
    public final Function0<Unit> onFirstButton;
    public final Function0<Unit> onSecondButton;
    public final Function0<Unit> onFourthButton;

    public AlertResultListener(FragmentManager fragmentManager, Function0<Unit> onFirstButton, Function0<Unit> onSecondButton, Function0<Unit> onFourthButton) {
        this.fragmentManager = fragmentManager;
        this.onFirstButton = onFirstButton;
        this.onSecondButton = onSecondButton;
        this.onFourthButton = onFourthButton;
    }

    @Override // androidx.fragment.app.h0_2
    public final void onFragmentResult(String requestKey, Bundle result) {
        // Unregisters before dispatching, so one registration handles at most one button click and
        // a later dialog needs the listener set again.
        this.fragmentManager.clearFragmentResultListener("requestAlert");
        // A missing key reads as 0 from Bundle.getInt. Like any number other than 1, 2 or 4, it
        // runs no callback.
        int which = result.getInt("alertButtonClick");
        if (which != 1) {
            if (which == 2) {
                Function0<Unit> function0 = this.onSecondButton;
                if (function0 != null) {
                    function0.invoke();
                }
            } else if (which == 4) {
                Function0<Unit> function02 = this.onFourthButton;
                if (function02 != null) {
                    function02.invoke();
                }
            }
        } else {
            Function0<Unit> function03 = this.onFirstButton;
            if (function03 != null) {
                function03.invoke();
            }
        }
    }
}
