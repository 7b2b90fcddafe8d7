/*
 * Handles taps in the profile list, reacting only to LogoutCell items: it records the exit click
 * and asks the user to confirm logout. The AuthSettings flag, read through the fragment's
 * navigator, picks either a rich design alert or the standard alert. In both, the confirming
 * action calls the view model's logout through the shared static helper, while the dismiss action
 * does nothing.
 */
package inv.feature.profile.impl.presentation.fragment;

import android.view.View;

import inv.coreui.alert.AlertExtensionsKt;

import app.profile.analytics.ProfileAnalytics;

import app.cells.BindableItem;
import app.cells.ItemClickListener;

import auth.flags.AuthSettings;

import inv.feature.profile.impl.presentation.cell.LogoutCell;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import ru.pellalor.nova.core.view.alert.DesignRichAlertData;
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment;
import ru.melrano.investor.R;
import androidx.activity.s_2;

public final class LogoutCellClickListener implements ItemClickListener {

    /**
     * Owning fragment; supplies the tracker, navigator, strings and view model, and hosts the
     * dialogs.
     */
    public final ProfileFragmentNew fragment;

    public LogoutCellClickListener(ProfileFragmentNew profileFragmentNew) {
        this.fragment = profileFragmentNew;
    }

    /**
     * The tag argument is dropped; only the item and view reach handleCellClick.
     */
    @Override
    public final void onItemClick(BindableItem<?> item, View view, Object tag) {
        handleCellClick(item, view);
    }

    public final void handleCellClick(BindableItem<?> item, View view) {
        if (item instanceof LogoutCell) {
            ProfileFragmentNew profileFragmentNew = this.fragment;
            // Tracking happens before any dialog appears, so the click is counted even if the user
            // cancels.
            profileFragmentNew.tracker.getValue().trackExitClick();
            // The new-auth flag chooses between the rich alert and the older alert.
            if (((AuthSettings) profileFragmentNew.navigator.getValue()).isNewAuthEnabled()) {
                DesignRichAlertData.Buttons.Positive positive = new DesignRichAlertData.Buttons.Positive(profileFragmentNew.getString(R.string.profile_dialog_logout));
                DesignRichAlertData.Buttons.Negative negative = new DesignRichAlertData.Buttons.Negative(profileFragmentNew.getString(R.string.alert_dialog_button_negative));
                // Buttons are listed positive first, then negative. The first callback runs logout
                // and the second returns Unit with no side effects.
                DesignRichAlertData data = new DesignRichAlertData(profileFragmentNew.getString(R.string.profile_dialog_logout_title_new), null, null, null, null, null, null, 2, CollectionsKt.mutableListOf(new DesignRichAlertData.Buttons[]{positive, negative}), () -> logout(profileFragmentNew), () -> Unit.INSTANCE, null, null, true, true, true, false);
                DesignRichAlertDialogFragment.Companion.show(profileFragmentNew, data, "ProfileLogoutDesignRichAlertDialog");
            } else {
                // Path taken when new auth is off: a title and description alert with a logout
                // button and the system cancel button.
                AlertExtensionsKt.showAlert(profileFragmentNew, profileFragmentNew.getString(R.string.profile_dialog_logout_title), profileFragmentNew.getString(R.string.profile_dialog_logout_desc), profileFragmentNew.getString(R.string.profile_dialog_logout), () -> logout(profileFragmentNew), profileFragmentNew.getString(android.R.string.cancel), () -> Unit.INSTANCE, null, null, false);
            }
        }
    }

    /**
     * Returns Unit so it fits the Kotlin function type that both alert callbacks expect.
     */
    private static Unit logout(ProfileFragmentNew fragment) {
        fragment.getViewModel().logout();
        return Unit.INSTANCE;
    }
}
