/*
 * Handles toolbar menu clicks for two screens, choosing the behaviour by an integer type and
 * casting the stored fragment to match. For type 0, the exit item resets the PIN controller and
 * opens a logout confirmation whose texts depend on the settings' new-flow flag. Every item counts
 * as handled in that branch. For any other type, the chat settings item records an analytics click
 * and opens the chat settings dialog through a router found in the parent fragments. Only that
 * item counts as handled there.
 */
package inv.feature.auth.main.presentation.fragment;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import auth.flags.AuthSettings;

import help.analytics.HelpAnalytics;

import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.help.impl.presentation.HelpMainFragment;
import inv.feature.help.impl.presentation.navigation.HelpChatSettingsDialogScreen;

import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;

import ru.pellalor.nova.core.view.alert.DesignRichAlertData;
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment;
import ru.melrano.investor.R;

import unnamed.CommonUtils2;

public final class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {
    /**
     * Picks the branch in onMenuItemClick. 0 means the PIN branch; every other value means the
     * help branch.
     */
    public final int type;
    /**
     * Must be a PinFragment when type is 0 and a HelpMainFragment otherwise, or the cast on the
     * first click throws ClassCastException.
     */
    public final BaseScopeFragment fragment;

    public ToolbarMenuClickListener(BaseScopeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // Type 0 serves the PIN screen toolbar, any other type the help screen toolbar.
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int type = this.type;
        boolean handled = false;
        BaseScopeFragment fragment = this.fragment;
        switch (type) {
            case 0:
                {
                    PinFragment pinFragment = (PinFragment) fragment;
                    KProperty<Object>[] delegatedProperties = PinFragment.delegatedProperties;
                    // Items other than exit do nothing here but are still reported as handled by
                    // the return below.
                    if (item.getItemId() == R.id.action_exit) {
                        // Clears the PIN controller's state before the logout prompt is shown.
                        pinFragment.getPinController().reset();
                        DesignRichAlertData.Buttons.Positive positive = new DesignRichAlertData.Buttons.Positive(pinFragment.getString(R.string.profile_dialog_logout));
                        Lazy analyticsTracker;
                        // The field named analyticsTracker is a Lazy whose value is read as
                        // AuthSettings. The new flow labels the negative button with the cancel
                        // string, and the old flow uses the generic negative label.
                        DesignRichAlertData.Buttons.Negative negative = new DesignRichAlertData.Buttons.Negative(((AuthSettings) (analyticsTracker = pinFragment.analyticsTracker)
                                .getValue()).isNewFlow() ? pinFragment.getString(R.string.cancel)
                                : pinFragment.getString(R.string.alert_dialog_button_negative));
                        String title = ((AuthSettings) analyticsTracker.getValue()).isNewFlow()
                                ? pinFragment.getString(R.string.profile_dialog_logout_title_new)
                                : pinFragment.getString(R.string.profile_dialog_logout_title);
                        String description = pinFragment.getString(R.string.profile_dialog_logout_desc);
                        // With the new flow on, the title is the new variant, the message is null
                        // so the description is dropped, and the negative button reads cancel.
                        // With it off, the old title, the description and the old negative label
                        // are used.
                        String message = !((AuthSettings) analyticsTracker.getValue()).isNewFlow() ? description : null;
                        List buttons = CollectionsKt.mutableListOf(new DesignRichAlertData.Buttons[]{positive, negative});
                        // The alert gets the positive and negative buttons in that order, plus two
                        // callbacks: one built around the fragment and one shared singleton. The
                        // remaining arguments are left null, false or 0.
                        DesignRichAlertData data = new DesignRichAlertData(title, message, null, null, null, null, null, 0,
                                buttons, new PinFragment$initToolbar$1$data$1(pinFragment),
                                PinFragment$initToolbar$1$data$2.INSTANCE, null, false, false, 104700);
                        int dialogFlag = DesignRichAlertDialogFragment.dialogFlag;
                        // The fixed tag names this dialog within the fragment's dialog handling.
                        DesignRichAlertDialogFragment.Companion.show(pinFragment, data,
                                "LoginToolbarDesignRichAlertDialogFragment");
                    }
                    // Returns true for every item, so no other handler sees clicks from this
                    // toolbar.
                    return true;
                }
            default:
                {
                    HelpMainFragment helpFragment = (HelpMainFragment) fragment;
                    KProperty<Object>[] delegatedProperties = HelpMainFragment.delegatedProperties;
                    if (item.getItemId() == R.id.chat_settings) {
                        ((HelpAnalytics) helpFragment.viewModelLazy.getValue()).onSettingsClick();
                        // The router is looked up by searching the fragment's parents, and the
                        // settings dialog screen is shown through it.
                        CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(helpFragment), HelpChatSettingsDialogScreen.INSTANCE);
                        handled = true;
                    }
                    // False for any item other than chat settings, so other handlers may still
                    // process it.
                    return handled;
                }
        }
    }
}
