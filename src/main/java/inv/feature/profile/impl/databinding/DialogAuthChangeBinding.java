/*
 * Inflates or binds the auth change dialog layout: a root LinearLayout with title and subtitle
 * texts and two buttons, one of them the cancel button. Both inflate overloads go through bind.
 * bind looks the four views up by id in declaration order and throws a NullPointerException naming
 * the first missing one.
 */
package inv.feature.profile.impl.databinding;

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
 * View binding for layout {@code dialog_auth_change}.
 */
public final class DialogAuthChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton authChangeButton;

  @NonNull
  public final MaterialButton authChangeCancelButton;

  @NonNull
  public final TextView authChangeSubtitle;

  @NonNull
  public final TextView authChangeTitle;

  /**
   * Only bind constructs this, after all four lookups succeed.
   */
  private DialogAuthChangeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton authChangeButton, @NonNull MaterialButton authChangeCancelButton, @NonNull TextView authChangeSubtitle, @NonNull TextView authChangeTitle) {
    this.rootView = rootView;
    this.authChangeButton = authChangeButton;
    this.authChangeCancelButton = authChangeCancelButton;
    this.authChangeSubtitle = authChangeSubtitle;
    this.authChangeTitle = authChangeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthChangeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_auth_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthChangeBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.auth_change_button;
      // Assigning id before each lookup lets the failure path report exactly which view was
      // absent.
      MaterialButton authChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (authChangeButton == null) {
        break missingId;
      }

      id = R.id.auth_change_cancel_button;
      MaterialButton authChangeCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (authChangeCancelButton == null) {
        break missingId;
      }

      id = R.id.auth_change_subtitle;
      TextView authChangeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (authChangeSubtitle == null) {
        break missingId;
      }

      id = R.id.auth_change_title;
      TextView authChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (authChangeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new DialogAuthChangeBinding((LinearLayout) rootView, authChangeButton, authChangeCancelButton, authChangeSubtitle, authChangeTitle);
    }
    // If the title alone is missing, three lookups pass and the message names the resource of
    // R.id.auth_change_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
