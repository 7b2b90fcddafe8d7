/*
 * Binds the profile_gift_cell layout's badge, icon and title views. inflate produces the tree and
 * delegates to bind, which requires all three children in the order badge, iconView, titleView and
 * throws naming the first absent one. The public constructor lets a caller build a binding from
 * views already found, without those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code profile_gift_cell}.
 */
public final class ProfileGiftCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  public ProfileGiftCellBinding(@NonNull ConstraintLayout rootView, @NonNull View badge, @NonNull ImageView iconView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.badge = badge;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileGiftCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileGiftCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view manually keeps the returned view this layout's
    // root. With attachToParent true, parent has to be non-null.
    View root = inflater.inflate(R.layout.profile_gift_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileGiftCellBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after any break, it names the view that was not found.
    // For example, if badge exists but iconView does not, the error message carries the resource
    // name for iconView.
    int id;
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ProfileGiftCellBinding((ConstraintLayout) rootView, badge, iconView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
