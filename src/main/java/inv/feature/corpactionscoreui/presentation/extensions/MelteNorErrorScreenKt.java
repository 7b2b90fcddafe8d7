/*
 * Fills a DesignZeroContentField error screen in one call: each of six inputs is taken from the
 * caller or, when its bit in defaultsMask is set, replaced by a fixed resource or value, and the
 * resolved values plus a click listener are pushed through the field's setters.
 */
package inv.feature.corpactionscoreui.presentation.extensions;

import ui.click.ModeClickListener;

import kotlin.jvm.functions.Function0;

import ru.pellalor.nova.components.readonly.DesignZeroContentField;
import ru.melrano.investor.R;

public final class MelteNorErrorScreenKt {
    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public static void setupErrorScreen(DesignZeroContentField designZeroContentField, int titleRes, int subtitleRes, int buttonVisibility, Function0 function0, int defaultsMask) {
        int illustrationRes;
        int title;
        int subtitle;
        int visibility;
        // Bit 1 has no matching parameter, so the illustration is either the not-found drawable or
        // resource 0, and a caller wanting the picture must set this bit.
        if ((defaultsMask & 1) != 0) {
            illustrationRes = R.drawable.ds_ill_256_not_found;
        } else {
            illustrationRes = 0;
        }
        if ((defaultsMask & 2) != 0) {
            title = R.string.corp_action_error_screen_title;
        } else {
            title = titleRes;
        }
        if ((defaultsMask & 4) != 0) {
            subtitle = R.string.corp_action_error_screen_desc;
        } else {
            subtitle = subtitleRes;
        }
        // Bit 8 works the same way for the button label, which otherwise stays 0. For example,
        // defaultsMask 6 gives the default title and subtitle, illustration 0, label 0, and the
        // caller's visibility and callback.
        int buttonText = 0;
        if ((defaultsMask & 8) != 0) {
            buttonText = R.string.corp_action_error_screen_button;
        }
        if ((defaultsMask & 16) != 0) {
            visibility = 0;
        } else {
            visibility = buttonVisibility;
        }
        if ((defaultsMask & 32) != 0) {
            function0 = InitMelteNorErrorLambdaKt.getInitMelteNorErrorLambda();
        }
        designZeroContentField.setIllustrationImage(illustrationRes);
        designZeroContentField.setTitleText(title);
        designZeroContentField.setSubtitleText(subtitle);
        designZeroContentField.setButtonText(buttonText);
        designZeroContentField.setButtonVisibility(visibility);
        designZeroContentField.setButtonClickListener(new ModeClickListener(1, function0));
    }
}
