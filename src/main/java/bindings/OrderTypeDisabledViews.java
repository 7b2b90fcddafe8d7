/*
 * Binds a disabled order type row: inflate creates cell_order_type_disabled and hands its root to
 * bind, which finds the divider, icon, subtitle and title by id in that order and wraps them with
 * the root, throwing if any is absent.
 */
package bindings;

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
 * View binding for layout {@code cell_order_type_disabled}: an order type row that cannot be
 * chosen, with its icon, texts and divider.
 */
public final class OrderTypeDisabledViews implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public OrderTypeDisabledViews(@NonNull ConstraintLayout root, @NonNull View divider, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = root;
    this.divider = divider;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OrderTypeDisabledViews inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTypeDisabledViews inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching; the addView
    // below does the attaching, and it throws NullPointerException when attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.cell_order_type_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTypeDisabledViews bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on the first null the throw names that view: a
    // layout lacking orderTypeIcon reports orderTypeIcon, and the later views are not searched.
    int id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider != null) {
      id = R.id.orderTypeIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        id = R.id.orderTypeSubtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle != null) {
          id = R.id.orderTypeTitle;
          TextView title = ViewBindings.findChildViewById(rootView, id);
          if (title != null) {
            // A root that is not a ConstraintLayout fails here with ClassCastException even when
            // all four children exist.
            return new OrderTypeDisabledViews((ConstraintLayout) rootView, divider, icon, subtitle, title);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
