/*
 * Binds the disclaimer dialog's layout. bind looks up five child views by id under the given root
 * and keeps them in final fields, with the root cast to FrameLayout. The constructor is private,
 * so bind is the only way to get an instance. The lookups run in a fixed order, and the first
 * missing view stops the rest and ends in a NullPointerException that names that view's resource.
 */
package app.design.holders;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * Views of fmt_disclaimer_dialog: the disclaimer text in its container, the container shown when
 * there is no text, and the dialog's two buttons.
 */
public final class FmtDisclaimerDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View dataContainer;
    @NonNull
    public final View errorContainer;
    @NonNull
    public final TextView tvDisclaimer;
    @NonNull
    public final Button bDialogUnderstood;
    @NonNull
    public final Button btnAction;

    private FmtDisclaimerDialogBinding(@NonNull FrameLayout rootView, @NonNull View dataContainer,
            @NonNull View errorContainer, @NonNull TextView tvDisclaimer,
            @NonNull Button bDialogUnderstood, @NonNull Button btnAction) {
        this.rootView = rootView;
        this.dataContainer = dataContainer;
        this.errorContainer = errorContainer;
        this.tvDisclaimer = tvDisclaimer;
        this.bDialogUnderstood = bDialogUnderstood;
        this.btnAction = btnAction;
    }

    /**
     * Returns the root that was passed to bind, typed as FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmtDisclaimerDialogBinding bind(View rootView) {
        // The id of the view looked up last, named in the exception when it is missing.
        int id;
        // Each failed lookup breaks out of this labeled block. That skips construction and drops
        // to the error below, with id still naming the view that was missing.
        missingId: {
            id = R.id.data_container;
            View dataContainer = ViewBindings.findChildViewById(rootView, id);
            if (dataContainer == null) {
                break missingId;
            }

            id = R.id.error_container;
            View errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }

            id = R.id.tv_disclaimer;
            TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (tvDisclaimer == null) {
                break missingId;
            }

            id = R.id.b_dialog_understood;
            Button bDialogUnderstood = ViewBindings.findChildViewById(rootView, id);
            if (bDialogUnderstood == null) {
                break missingId;
            }

            id = R.id.btn_action;
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            // Reached only when all five views were found; the cast throws ClassCastException when
            // rootView is not a FrameLayout.
            return new FmtDisclaimerDialogBinding((FrameLayout) rootView, dataContainer, errorContainer,
                    tvDisclaimer, bDialogUnderstood, btnAction);
        }
        // getResourceName turns the numeric id into its resource name, such as one ending in
        // id/btn_action, so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
