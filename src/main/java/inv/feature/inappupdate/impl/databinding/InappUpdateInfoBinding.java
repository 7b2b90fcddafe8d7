/*
 * Binds the inapp_update_info layout: a LinearLayout root with a title, a subtitle, a refresh
 * button and a dismiss button. It uses the same ids as InappUpdateBlockedBinding for the title,
 * the subtitle and the refresh button, plus dismiss_button.
 */
package inv.feature.inappupdate.impl.databinding;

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
 * View binding for layout {@code inapp_update_info}.
 */
public final class InappUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a layout without it fails on dismiss_button before the other views
   * are checked.
   */
  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final TextView subtitleIau;

  @NonNull
  public final TextView titleIau;

  private InappUpdateInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton dismissButton, @NonNull MaterialButton refreshButton, @NonNull TextView subtitleIau, @NonNull TextView titleIau) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.refreshButton = refreshButton;
    this.subtitleIau = subtitleIau;
    this.titleIau = titleIau;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InappUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false never reaches addView, so this overload cannot fail
    // on a missing parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InappUpdateInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached, so bind always gets the layout's
    // own root view.
    View root = inflater.inflate(R.layout.inapp_update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InappUpdateInfoBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The four lookups break out at the first null. For example, with only title_iau missing, the
    // three earlier views are found and id ends as R.id.title_iau.
    missingId: {
      id = R.id.dismiss_button;
      MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.subtitle_iau;
      TextView subtitleIau = ViewBindings.findChildViewById(rootView, id);
      if (subtitleIau == null) {
        break missingId;
      }

      id = R.id.title_iau;
      TextView titleIau = ViewBindings.findChildViewById(rootView, id);
      if (titleIau == null) {
        break missingId;
      }

      return new InappUpdateInfoBinding((LinearLayout) rootView, dismissButton, refreshButton, subtitleIau, titleIau);
    }
    // Converts the id to its resource name for the message. The error is a NullPointerException
    // whatever the view's type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
