/*
 * Inflates the instrument list screen with filters and binds seven child views under a
 * CoordinatorLayout root: a chip list, an instrument list, an error view, two action buttons,
 * their container and a toolbar. Both inflate overloads route through bind, which looks the ids up
 * one after another and stops at the first one that is missing. The resulting object only holds
 * references to the found views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import inv.design.view.errors.ErrorWithRefreshView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code market_instrumentlist_with_filters_fragment}: the views that the
 * filtered list reads (the binding function checks the layout's other ids).
 */
public final class MarketInstrumentlistWithFiltersFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView chipsRecyclerView;

  @NonNull
  public final ErrorWithRefreshView errorView;

  @NonNull
  public final FloatingActionButton fabFilters;

  @NonNull
  public final ExtendedFloatingActionButton fabSort;

  @NonNull
  public final RecyclerView instrumentsRecyclerView;

  /**
   * llFABs is the LinearLayout found under its own id. The code keeps it alongside fabFilters and
   * fabSort but does not check that they sit inside it.
   */
  @NonNull
  public final LinearLayout llFABs;

  @NonNull
  public final MaterialToolbar toolbar;

  public MarketInstrumentlistWithFiltersFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView chipsRecyclerView, @NonNull ErrorWithRefreshView errorView, @NonNull FloatingActionButton fabFilters, @NonNull ExtendedFloatingActionButton fabSort, @NonNull RecyclerView instrumentsRecyclerView, @NonNull LinearLayout llFABs, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.chipsRecyclerView = chipsRecyclerView;
    this.errorView = errorView;
    this.fabFilters = fabFilters;
    this.fabSort = fabSort;
    this.instrumentsRecyclerView = instrumentsRecyclerView;
    this.llFABs = llFABs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketInstrumentlistWithFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketInstrumentlistWithFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only provides layout parameters. addView
    // below does the attaching and throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.market_instrumentlist_with_filters_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketInstrumentlistWithFiltersFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups run in a fixed order, so the error names the earliest missing view. For example,
    // with both fab_sort and toolbar absent, the break happens at fab_sort and the message names
    // it.
    missingId: {
      id = R.id.chips_recycler_view;
      RecyclerView chipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chipsRecyclerView == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWithRefreshView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fab_filters;
      // findChildViewById is generic, so a view with this id but a different class fails with
      // ClassCastException at this assignment rather than at the null check.
      FloatingActionButton fabFilters = ViewBindings.findChildViewById(rootView, id);
      if (fabFilters == null) {
        break missingId;
      }

      id = R.id.fab_sort;
      ExtendedFloatingActionButton fabSort = ViewBindings.findChildViewById(rootView, id);
      if (fabSort == null) {
        break missingId;
      }

      id = R.id.instruments_recycler_view;
      RecyclerView instrumentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (instrumentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.llFABs;
      LinearLayout llFABs = ViewBindings.findChildViewById(rootView, id);
      if (llFABs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root itself must be a CoordinatorLayout or
      // the cast throws.
      return new MarketInstrumentlistWithFiltersFragmentBinding((CoordinatorLayout) rootView, chipsRecyclerView, errorView, fabFilters, fabSort, instrumentsRecyclerView, llFABs, toolbar);
    }
    // getResourceName turns the saved int id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
