/*
 * Integer callback that ignores its argument and closes the held object; that object must be a
 * CountdownButtonPresenter or the cast throws ClassCastException.
 */
package ui.navhost;

import com.google.android.material.navigation.NavigationBarView;

import app.util.callback.IntCallback;

import workflow.view.CountdownButtonPresenter;

public final class NavSelectionCloser implements IntCallback {
    public final Object closable;

    public NavSelectionCloser(Object obj) {
        this.closable = obj;
    }

    @Override
    public final void onResult(Integer num) {
        ((CountdownButtonPresenter) this.closable).close();
    }
}
