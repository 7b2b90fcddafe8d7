package app.snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import ru.melrano.investor.R;

public final class SnackbarCallback extends BaseTransientBottomBar.g_2 {

    public final Snackbar snackbar;

    public SnackbarCallback(final Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * The event code is ignored: every way the bar closes plays the same sound.
     */
    @Override
    public void a(final int event, final Object snackbar) {
        this.snackbar.sound.playRawResource(R.raw.ds_snackbar_dismiss);
    }

    @Override
    public void b(final Object snackbar) {
        // Plays on every show of the owning Snackbar.
        this.snackbar.sound.playRawResource(R.raw.ds_snackbar_open);
    }

}
