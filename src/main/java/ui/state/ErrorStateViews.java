/*
 * Fills a DesignErrorWithButtonView for one of two error states and makes it visible. Both methods
 * run the same steps and differ only in the image, the texts and the action bound to the button.
 */
package ui.state;

import android.view.View;

import inv.design.view.errors.DesignErrorWithButtonView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melrano.investor.R;

public final class ErrorStateViews {

    public static void showNoInternetError(DesignErrorWithButtonView view, Function0<Unit> onUpdateClick) {
        view.setVisibility(View.VISIBLE);
        view.setImageVisible(true);
        view.setImageDrawable(R.drawable.ds_ill_256_no_wifi);
        // The button frame background is given as a theme attribute id, not a drawable id.
        view.setButtonFrameBackground(R.attr.ds_backgroundTransparent);
        view.setTitle(view.getResources().getString(R.string.core_no_internet_title));
        view.setSubTitle(view.getResources().getString(R.string.core_no_internet_desc));
        view.setButtonText(view.getResources().getString(R.string.update));
        // The clicked View is ignored; the callback runs on each button click.
        view.setButtonOnClickListener(v -> onUpdateClick.invoke());
        view.setButtonVisible(true);
    }

    public static void showNotFoundError(DesignErrorWithButtonView view, Function0<Unit> onAgainClick) {
        view.setVisibility(View.VISIBLE);
        view.setImageVisible(true);
        view.setImageDrawable(R.drawable.ds_ill_256_not_found);
        view.setButtonFrameBackground(R.attr.ds_backgroundTransparent);
        // The texts come from the view's own resources, so they follow that view's configuration.
        view.setTitle(view.getResources().getString(R.string.profile_account_common_error_title_text));
        view.setSubTitle(view.getResources().getString(R.string.profile_account_common_error_subtitle_text));
        view.setButtonText(view.getResources().getString(R.string.profile_account_common_error_button_text));
        view.setButtonOnClickListener(v -> onAgainClick.invoke());
        view.setButtonVisible(true);
    }
}
