/*
 * Plays one sound when the snackbar is shown and another when it is dismissed, whatever the
 * dismiss event. Both sounds go through the SoundPlayer of the snackbar given to the constructor,
 * not the one passed to each callback.
 */
package app.snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import ru.melrano.investor.R;

public final class SnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {

    public final Snackbar snackbar;

    public SnackbarCallback(final Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onDismissed(final Snackbar snackbar, final int event) {
        this.snackbar.sound.playRawResource(R.raw.ds_snackbar_dismiss);
    }

    @Override
    public void onShown(final Snackbar snackbar) {
        this.snackbar.sound.playRawResource(R.raw.ds_snackbar_open);
    }

}
