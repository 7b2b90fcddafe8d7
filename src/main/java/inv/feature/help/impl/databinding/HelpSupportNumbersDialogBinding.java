/*
 * Binds the help_support_numbers_dialog layout: a LinearLayout root holding two
 * DesignSimpleTextField views. inflate hands the root to bind, which finds both by id and builds
 * the binding only when both exist.
 */
package inv.feature.help.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

public final class HelpSupportNumbersDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignSimpleTextField phoneSber;

  @NonNull
  public final DesignSimpleTextField phoneAbroad;

  private HelpSupportNumbersDialogBinding(@NonNull LinearLayout rootView, @NonNull DesignSimpleTextField phoneSber, @NonNull DesignSimpleTextField phoneAbroad) {
    this.rootView = rootView;
    this.phoneSber = phoneSber;
    this.phoneAbroad = phoneAbroad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSupportNumbersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpSupportNumbersDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach false returns this layout's root for bind, with the parent still shaping its layout
    // params. addView attaches it only on request.
    View root = inflater.inflate(R.layout.help_support_numbers_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpSupportNumbersDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, the message names the missing view. If the
    // first field is absent, phone_abroad is never checked.
    int id;
    missingId: {
      id = R.id.phone_sber;
      DesignSimpleTextField phoneSber = ViewBindings.findChildViewById(rootView, id);
      if (phoneSber == null) {
        break missingId;
      }

      id = R.id.phone_abroad;
      DesignSimpleTextField phoneAbroad = ViewBindings.findChildViewById(rootView, id);
      if (phoneAbroad == null) {
        break missingId;
      }
      // A root other than LinearLayout throws ClassCastException in this cast.
      return new HelpSupportNumbersDialogBinding((LinearLayout) rootView, phoneSber, phoneAbroad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
