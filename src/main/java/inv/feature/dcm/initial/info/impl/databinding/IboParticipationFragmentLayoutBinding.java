/*
 * Binds the ibo_participation_fragment_layout layout, whose root is a CoordinatorLayout, to a
 * create-order button and a recycler view. bind looks up the button and then the list, and throws
 * naming the first one it cannot find. Both inflate overloads route through bind.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ibo_participation_fragment_layout}.
 */
public final class IboParticipationFragmentLayoutBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns that type rather than a LinearLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton createOrderButton;

  @NonNull
  public final RecyclerView recyclerView;

  private IboParticipationFragmentLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton createOrderButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.createOrderButton = createOrderButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IboParticipationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IboParticipationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is added by the addView below rather than by the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ibo_participation_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IboParticipationFragmentLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup is confined to this rootView, so recycler_view can be used by other layouts too.
    // If create_order_button is missing, id is R.id.create_order_button at the break, and the list
    // is never searched.
    missingId: {
      id = R.id.create_order_button;
      MaterialButton createOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrderButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both views were found. The cast throws ClassCastException unless the inflated root is a
      // CoordinatorLayout.
      return new IboParticipationFragmentLayoutBinding((CoordinatorLayout) rootView, createOrderButton, recyclerView);
    }
    // Converts the failing id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
