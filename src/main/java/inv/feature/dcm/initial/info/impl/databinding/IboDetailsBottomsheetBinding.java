/*
 * Binds the ibo_details_bottomsheet layout by finding the description text, both buttons, the icon
 * and the title under a LinearLayout root. bind fails fast and names only the first view it cannot
 * find. Both inflate overloads route through bind, so a binding exists only after all five views
 * are found.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ibo_details_bottomsheet}.
 */
public final class IboDetailsBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView title;

  private IboDetailsBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull MaterialButton firstButton, @NonNull ImageView icon, @NonNull MaterialButton secondButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.firstButton = firstButton;
    this.icon = icon;
    this.secondButton = secondButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IboDetailsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IboDetailsBottomsheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only builds layout params at this point. Attaching is done by the addView below so
    // the root is added once, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.ibo_details_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IboDetailsBottomsheetBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups run in the order description, first_button, icon, second_button, title. If icon is
    // absent, for instance, id still holds R.id.icon when the block is left, and the two later
    // views are not searched.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with all five views found; the root must be a LinearLayout for this cast to
      // succeed.
      return new IboDetailsBottomsheetBinding((LinearLayout) rootView, description, firstButton, icon, secondButton, title);
    }
    // The numeric id becomes its resource name so the exception names the view, such as the icon
    // entry in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
