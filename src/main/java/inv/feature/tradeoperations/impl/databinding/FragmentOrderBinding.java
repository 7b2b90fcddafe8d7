/*
 * Binds the fragment_order layout: a LinearLayout root holding a toolbar, a bond unit selector
 * button, a RecyclerView of composite content, an overlay view and a place order button of type
 * DesignSpinnerButtonField. inflate builds the tree and passes its root to bind. bind finds all
 * five children by id or throws naming the first missing one, so a returned binding holds every
 * view.
 */
package inv.feature.tradeoperations.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField;

/**
 * View binding for layout {@code fragment_order}.
 */
public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bondUnitSelectorButton;

  @NonNull
  public final RecyclerView compositeRecycler;

  /**
   * overlay is typed only as View, so any view class under that id in the layout binds.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final DesignSpinnerButtonField placeOrderButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentOrderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bondUnitSelectorButton, @NonNull RecyclerView compositeRecycler, @NonNull View overlay, @NonNull DesignSpinnerButtonField placeOrderButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bondUnitSelectorButton = bondUnitSelectorButton;
    this.compositeRecycler = compositeRecycler;
    this.overlay = overlay;
    this.placeOrderButton = placeOrderButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.bond_unit_selector_button;
      MaterialButton bondUnitSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (bondUnitSelectorButton == null) {
        break missingId;
      }

      id = R.id.composite_recycler;
      RecyclerView compositeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (compositeRecycler == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.place_order_button;
      DesignSpinnerButtonField placeOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentOrderBinding((LinearLayout) rootView, bondUnitSelectorButton, compositeRecycler, overlay, placeOrderButton, toolbar);
    }
    // For instance, with the first three views found but place_order_button absent, the message
    // carries the resource name of R.id.place_order_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
