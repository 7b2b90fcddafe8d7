package inv.feature.profile.impl.presentation.fragment;

import android.view.View;

import androidx.activity.s_2;

import app.profile.analytics.AnalyticsTracker;

import app.cells.BindableItem;
import app.cells.ClickListener;

import auth.flags.AuthSettings;

import inv.feature.profile.impl.presentation.cell.LogoutCell;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;

import ru.pellalor.nova.core.view.alert.DesignRichAlertData;
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment;
import ru.melrano.investor.R;

/**
 * Only clicks on a LogoutCell do anything; other items and the tag are ignored.
 */
public final class LogoutCellClickListener implements ClickListener {

    public final ProfileFragmentNew fragment;

    public LogoutCellClickListener(ProfileFragmentNew profileFragmentNew) {
        this.fragment = profileFragmentNew;
    }

    @Override
    public final void onItemClick(BindableItem<?> item, View view, Object tag) {
        handleCellClick(item, view);
    }

    public final void handleCellClick(BindableItem<?> item, View view) {
        if (item instanceof LogoutCell) {
            KProperty<Object>[] kPropertyArr = ProfileFragmentNew.delegatedProperties;
            ProfileFragmentNew profileFragmentNew = this.fragment;
            ((AnalyticsTracker) profileFragmentNew.tracker.getValue()).trackLogoutClick();
            // The navigator value is cast to AuthSettings, and isEnabled chooses between the rich
            // alert and the older alert.
            if (((AuthSettings) profileFragmentNew.navigator.getValue()).isEnabled()) {
                DesignRichAlertData.Buttons.Positive positive = new DesignRichAlertData.Buttons.Positive(profileFragmentNew.getString(R.string.profile_dialog_logout));
                DesignRichAlertData.Buttons.Negative negative = new DesignRichAlertData.Buttons.Negative(profileFragmentNew.getString(R.string.alert_dialog_button_negative));
                // The buttons are listed positive first, then negative. The first callback holds
                // the fragment; the second is a shared stateless instance.
                DesignRichAlertData data = new DesignRichAlertData(profileFragmentNew.getString(R.string.profile_dialog_logout_title_new), null, null, null, null, null, null, 0, CollectionsKt.mutableListOf(new DesignRichAlertData.Buttons[]{positive, negative}), new ProfileFragmentNew$showLogoutAlert$data$1(profileFragmentNew), ProfileFragmentNew$showLogoutAlert$data$2.INSTANCE, null, false, false, 121086);
                int stability = DesignRichAlertDialogFragment.stability;
                DesignRichAlertDialogFragment.Companion.show(profileFragmentNew, data, "ProfileLogoutDesignRichAlertDialog");
            } else {
                // The older path uses its own title and description strings, and the platform's
                // stock cancel text as the second label.
                s_2.U(profileFragmentNew, profileFragmentNew.getString(R.string.profile_dialog_logout_title), profileFragmentNew.getString(R.string.profile_dialog_logout_desc), profileFragmentNew.getString(R.string.profile_dialog_logout), new ProfileFragmentNew$showLogoutAlert$1(profileFragmentNew), profileFragmentNew.getString(android.R.string.cancel), ProfileFragmentNew$showLogoutAlert$2.INSTANCE, 448);
            }
        }
    }
}
