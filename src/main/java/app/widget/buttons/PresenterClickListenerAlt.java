/*
 * Click handler that calls refreshState on its presenter for each click and ignores the view
 * argument.
 */
package app.widget.buttons;

import android.view.View;

import app.efs.presentation.VisibleTitledEventPresenter;

public final class PresenterClickListenerAlt implements View.OnClickListener {

    public final int type;
    public final VisibleTitledEventPresenter presenter;

    public PresenterClickListenerAlt(VisibleTitledEventPresenter visibleTitledEventPresenter, int type) {
        this.type = type;
        this.presenter = visibleTitledEventPresenter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        VisibleTitledEventPresenter visibleTitledEventPresenter = this.presenter;
        // Type 0 and the default branch do the same thing, so any type value leads to
        // refreshState.
        switch (i) {
            case 0:
                visibleTitledEventPresenter.refreshState();
                return;
            default:
                visibleTitledEventPresenter.refreshState();
                return;
        }
    }
}
