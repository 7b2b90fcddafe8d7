/*
 * Shows a reload-error snackbar over a fragment's view, with a warning icon tinted from the theme,
 * optional bottom padding and an optional callback such as FabSlideCallback.
 */
package app.ui.spans;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.snackbar.Snackbar;

import inv.library.composite.ui.CompositeFragment;

import ru.melrano.investor.R;

import unnamed.CommonUtils2;

import ui.common.ThemeAttrs;

public final class ReloadSnackbar {

    public static void showReloadError(CompositeFragment $this$showReloadError, int bottomPadding, FabSlideCallback callback, int i) {
        // Bit 1 of i makes bottomPadding fall back to 0 and bit 2 makes callback fall back to
        // null, whatever was passed.
        if ((i & 1) != 0) {
            bottomPadding = 0;
        }
        if ((i & 2) != 0) {
            callback = null;
        }
        Snackbar snackbar = Snackbar.make(9, $this$showReloadError.requireView(), $this$showReloadError.getResources().getString(R.string.feed_coreui_snackbar_reload_error));
        snackbar.setDuration(0);
        snackbar.addCallback(callback);

        Drawable iconTinted = CommonUtils2.tintDrawable(
                ContextCompat.getDrawable($this$showReloadError.requireContext(), R.drawable.ds_ic_36_exclamation),
                ThemeAttrs.resolveColor(R.attr.ds_iconWarning, $this$showReloadError.requireContext())
        );

        snackbar.setIcon(iconTinted);
        View innerView = snackbar.getView();
        // Only the bottom padding is replaced; the other sides keep the snackbar view's own
        // values.
        innerView.setPadding(
                innerView.getPaddingLeft(),
                innerView.getPaddingTop(),
                innerView.getPaddingRight(),
                bottomPadding
        );
        snackbar.show();
    }
}
