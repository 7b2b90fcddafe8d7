/*
 * Binds the dialog layout's root LinearLayout and its five required children: the btnOne and
 * btnTwo text views, a description, a logo image and a title. Inflation can attach the root to a
 * parent. Then bind looks up each child in a fixed order and builds the binding only when all are
 * found; otherwise it throws, naming the first missing one.
 */
package inv.feature.infoservice.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code infoservice_common_difficult_dialog}.
 */
public final class InfoserviceCommonDifficultDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOne;

  @NonNull
  public final TextView btnTwo;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  private InfoserviceCommonDifficultDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOne, @NonNull TextView btnTwo, @NonNull TextView description, @NonNull ImageView logo, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.description = description;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoserviceCommonDifficultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoserviceCommonDifficultDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params and attached only when asked;
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.infoservice_common_difficult_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoserviceCommonDifficultDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out of this block past the return, so control reaches the throw
    // with id still set to the view that was not found. For example, with btn_one present and
    // btn_two absent, id is R.id.btn_two and the message names it.
    missingId: {
      id = R.id.btn_one;
      TextView btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_two;
      TextView btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else this cast throws.
      return new InfoserviceCommonDifficultDialogBinding((LinearLayout) rootView, btnOne, btnTwo, description, logo, title);
    }
    // getResourceName gives the full package, type and entry name of the id, which the message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
