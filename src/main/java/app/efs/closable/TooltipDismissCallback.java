/*
 * Snackbar callback that, when the bar is dismissed for any event, detaches itself and marks the
 * presenter closed.
 */
package app.efs.closable;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import org.jetbrains.annotations.NotNull;

import app.snackbar.Snackbar;

@SuppressWarnings("java:S110")
public final class TooltipDismissCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {

    @NotNull
    private final ClosableWidgetPresenter presenter;

    public TooltipDismissCallback(@NotNull ClosableWidgetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // Removing itself first means the callback runs once for this bar and does not stay
        // attached.
        snackbar.removeCallback(this);

        presenter.close();
    }
}
