package app.efs.closable;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import org.jetbrains.annotations.NotNull;

import app.snackbar.Snackbar;

/**
 * On any dismiss event, removes itself from the snackbar's callbacks and closes the presenter.
 */
@SuppressWarnings("java:S110")
public final class TooltipDismissCallback extends BaseTransientBottomBar.g_2<Snackbar> {

    @NotNull
    private final ClosableWidgetPresenter presenter;

    public TooltipDismissCallback(@NotNull ClosableWidgetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(int event, Object o) {
        Snackbar snackbar = (Snackbar) o;
        final var onDismissCallbacks = snackbar.callbacks;

        if (onDismissCallbacks != null) {
            // A null callback list is skipped; closing still happens.
            onDismissCallbacks.remove(this);
        }

        presenter.close();
    }
}
