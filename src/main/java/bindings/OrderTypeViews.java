/*
 * Binds a full order type row: inflate creates cell_order_type and passes its root to bind, which
 * looks up the divider, icon, info button, subtitle and title in that order. Each failed lookup
 * breaks out of a labeled block to a single throw that names the missing view's id. When all five
 * are found, the block returns the binding.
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
 * View binding for layout {@code cell_order_type}: an order type row with its icon, texts, info
 * button and divider.
 */
public final class OrderTypeViews implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public OrderTypeViews(@NonNull ConstraintLayout root, @NonNull View divider, @NonNull ImageView icon,
      @NonNull ImageView infoButton, @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = root;
    this.divider = divider;
    this.icon = icon;
    this.infoButton = infoButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OrderTypeViews inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTypeViews inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches afterwards and throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.cell_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTypeViews bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Breaking out of this block skips the return, so control reaches the throw only when some
    // lookup came back null. For example, with no orderTypeInfoButton the divider and icon are
    // found, the block is left, and the message names orderTypeInfoButton.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.orderTypeIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.orderTypeInfoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.orderTypeSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.orderTypeTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException here.
      return new OrderTypeViews((ConstraintLayout) rootView, divider, icon, infoButton, subtitle, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
