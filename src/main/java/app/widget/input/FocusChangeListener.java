/*
 * Writes each focus gain or loss of the view it is set on into the presenter's focusState as a
 * boolean.
 */
package app.widget.input;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final NumericWidgetPresenter presenter;

    public FocusChangeListener(NumericWidgetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        presenter.focusState.update(hasFocus);
    }
}
