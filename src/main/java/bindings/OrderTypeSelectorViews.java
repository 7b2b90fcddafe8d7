/*
 * Binds the order type selector cell: inflate creates cell_order_type_selector and passes its root
 * to bind, which looks up the market depth button, the info button and the chip in that order and
 * wraps them with the ConstraintLayout root. The first view not found stops the lookups, and bind
 * throws NullPointerException naming its id.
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

import com.google.android.material.chip.Chip;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code cell_order_type_selector}: the order type chip with its info and
 * market depth buttons.
 */
public final class OrderTypeSelectorViews implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView marketDepthButton;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final Chip selector;

  public OrderTypeSelectorViews(@NonNull ConstraintLayout root, @NonNull TextView marketDepthButton,
      @NonNull ImageView infoButton, @NonNull Chip selector) {
    this.root = root;
    this.marketDepthButton = marketDepthButton;
    this.infoButton = infoButton;
    this.selector = selector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OrderTypeSelectorViews inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTypeSelectorViews inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; addView
    // then attaches it, and it throws NullPointerException when attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.cell_order_type_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTypeSelectorViews bind(@NonNull View rootView) {
    int id = R.id.marketDepthButton;
    TextView marketDepthButton = ViewBindings.findChildViewById(rootView, id);
    if (marketDepthButton != null) {
      id = R.id.orderTypeInfoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton != null) {
        id = R.id.orderTypeSelector;
        // findChildViewById returns the type the caller assigns to, so a view with this id that is
        // not a Chip fails with ClassCastException rather than the missing-view error below.
        Chip selector = ViewBindings.findChildViewById(rootView, id);
        if (selector != null) {
          return new OrderTypeSelectorViews((ConstraintLayout) rootView, marketDepthButton, infoButton, selector);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
