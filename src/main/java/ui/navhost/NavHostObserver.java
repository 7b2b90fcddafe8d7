/*
 * Lifecycle observer that ignores the emitted value, null included, and stops the nav host view
 * model's session manager on every change.
 */
package ui.navhost;

import androidx.lifecycle.Observer;

import ru.melrano.sberinvestor.NavHostActivity;

public final class NavHostObserver implements Observer<Object> {
    public final NavHostActivity activity;

    public NavHostObserver(NavHostActivity navHostActivity) {
        this.activity = navHostActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int counter = NavHostActivity.sequenceCounter;
        this.activity.getNavHostViewModel().sessionManager.stop();
    }
}
