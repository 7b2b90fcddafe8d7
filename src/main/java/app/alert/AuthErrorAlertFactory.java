/*
 * Builds the rich alert shown when biometric login fails: its title is read from a string resource
 * on each call, its button list holds one positive button labelled with the enter-code text, and
 * the caller's onNegativeClick callback is passed to the alert data unchanged. The positional
 * arguments after the title are forwarded as fixed values.
 */
package app.alert;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.pellalor.nova.core.view.alert.DesignRichAlertData;
import ru.melrano.investor.R;

import inv.feature.auth.main.presentation.error.ErrorAlertProvider;

public final class AuthErrorAlertFactory implements ErrorAlertProvider {
    public final Context context;
    public final String enterCodeTitle;

    public AuthErrorAlertFactory(Context context) {
        this.context = context;
        // Read once here so every createAlert call reuses the same label without another resource
        // lookup.
        this.enterCodeTitle = context.getString(R.string.auth_main_button_title_enter_code);
        context.getString(R.string.auth_main_button_title_neutral);
        context.getString(R.string.auth_main_button_title_cancel);
        context.getString(R.string.auth_main_button_title_retry);
    }

    @Override // inv.feature.auth.main.presentation.error.ErrorAlertProvider
    public final DesignRichAlertData createAlert(Function0<Unit> onNegativeClick) {
        String string = this.context.getString(R.string.auth_main_biometric_login_failed_new_title);
        List list = CollectionsKt.mutableListOf(new DesignRichAlertData.Buttons.Positive[]{new DesignRichAlertData.Buttons.Positive(this.enterCodeTitle)});
        return new DesignRichAlertData(string, null, null, null, null, null, null,
                3, list,
                onNegativeClick, null, null, null, false, false, true, false);
    }
}
