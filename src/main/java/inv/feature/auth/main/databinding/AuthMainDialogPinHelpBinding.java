/*
 * Binds the three views of the PIN help dialog layout to typed fields, so callers reach its two
 * buttons and subtitle without looking them up. Both inflate overloads end in bind, which finds
 * each view by id in a fixed order. It builds the binding only when all three views are present.
 */
package inv.feature.auth.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code auth_main_dialog_pin_help}.
 */
public final class AuthMainDialogPinHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton pinHelpButton;

  @NonNull
  public final MaterialButton pinHelpCancelButton;

  @NonNull
  public final TextView pinHelpSubtitle;

  private AuthMainDialogPinHelpBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton pinHelpButton, @NonNull MaterialButton pinHelpCancelButton, @NonNull TextView pinHelpSubtitle) {
    this.rootView = rootView;
    this.pinHelpButton = pinHelpButton;
    this.pinHelpCancelButton = pinHelpCancelButton;
    this.pinHelpSubtitle = pinHelpSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthMainDialogPinHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthMainDialogPinHelpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left to the
    // next step, so with attachToParent false the caller adds the view itself.
    View root = inflater.inflate(R.layout.auth_main_dialog_pin_help, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthMainDialogPinHelpBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor, so id still holds the
    // missing view's id for the error below.
    missingId: {
      id = R.id.pin_help_button;
      MaterialButton pinHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (pinHelpButton == null) {
        break missingId;
      }

      id = R.id.pin_help_cancel_button;
      MaterialButton pinHelpCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (pinHelpCancelButton == null) {
        break missingId;
      }

      id = R.id.pin_help_subtitle;
      TextView pinHelpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pinHelpSubtitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AuthMainDialogPinHelpBinding((LinearLayout) rootView, pinHelpButton, pinHelpCancelButton, pinHelpSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
