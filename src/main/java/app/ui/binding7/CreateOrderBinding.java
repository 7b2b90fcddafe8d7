/*
 * Wraps a coordinator-layout screen that holds a create-order button, a RecyclerView and a
 * toolbar. The static bind looks up each child by id under a given root view and builds the
 * binding only when all three are found. Otherwise it throws, naming the first id that could not
 * be found. getRoot returns the coordinator layout.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class CreateOrderBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  public final Button createOrderButton;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public CreateOrderBinding(CoordinatorLayout rootView, Button createOrderButton,
      RecyclerView recyclerView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.createOrderButton = createOrderButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a CoordinatorLayout, or the final cast throws ClassCastException. The lookups
   * run in a fixed order (button, list, toolbar), so if both the button and the toolbar are
   * absent, the error names the button's id.
   */
  public static CreateOrderBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so after a break it still holds the id that failed to
    // resolve, and only that id is reported.
    missingId: {
      id = R.id.create_order_button;
      Button createOrderButton = (Button) ViewBindings.findChildViewById(rootView,
          R.id.create_order_button);
      if (createOrderButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView,
          R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView,
          R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new CreateOrderBinding((CoordinatorLayout) rootView, createOrderButton, recyclerView,
          toolbar);
    }
    // getResourceName turns the numeric id into its resource name for the message. The failure is
    // an unchecked NullPointerException, so callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
