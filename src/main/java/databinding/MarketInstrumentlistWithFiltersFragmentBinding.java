package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code market_instrumentlist_with_filters_fragment}.
 */
public final class MarketInstrumentlistWithFiltersFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView chipsRecyclerView;

  @NonNull
  public final ConstraintLayout clListContainer;

  // The layout holds a inv.design.view.errors.ErrorWithRefreshView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout emptyView;

  // The layout holds a inv.design.view.errors.ErrorWithRefreshView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final FloatingActionButton fabFilters;

  @NonNull
  public final ExtendedFloatingActionButton fabSort;

  @NonNull
  public final RecyclerView instrumentsRecyclerView;

  @NonNull
  public final LinearLayout llFABs;

  // The layout holds a ru.pellalor.nova.core.view.search.AppBarSearchView; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTradingBanner;

  private MarketInstrumentlistWithFiltersFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView chipsRecyclerView, @NonNull ConstraintLayout clListContainer, @NonNull LinearLayout emptyView, @NonNull LinearLayout errorView, @NonNull FloatingActionButton fabFilters, @NonNull ExtendedFloatingActionButton fabSort, @NonNull RecyclerView instrumentsRecyclerView, @NonNull LinearLayout llFABs, @NonNull ConstraintLayout searchView, @NonNull MaterialToolbar toolbar, @NonNull TextView tvTitle, @NonNull View viewTradingBanner) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.chipsRecyclerView = chipsRecyclerView;
    this.clListContainer = clListContainer;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.fabFilters = fabFilters;
    this.fabSort = fabSort;
    this.instrumentsRecyclerView = instrumentsRecyclerView;
    this.llFABs = llFABs;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewTradingBanner = viewTradingBanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketInstrumentlistWithFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketInstrumentlistWithFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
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
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chips_recycler_view;
      RecyclerView chipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chipsRecyclerView == null) {
        break missingId;
      }

      id = R.id.cl_list_container;
      ConstraintLayout clListContainer = ViewBindings.findChildViewById(rootView, id);
      if (clListContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fab_filters;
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

      id = R.id.searchView;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_trading_banner;
      View viewTradingBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewTradingBanner == null) {
        break missingId;
      }

      return new MarketInstrumentlistWithFiltersFragmentBinding((CoordinatorLayout) rootView, appBarLayout, chipsRecyclerView, clListContainer, emptyView, errorView, fabFilters, fabSort, instrumentsRecyclerView, llFABs, searchView, toolbar, tvTitle, viewTradingBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
