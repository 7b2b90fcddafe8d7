/*
 * Binds fmt_instruments_list and gathers fifteen required views below a LinearLayout root. They
 * include two RecyclerViews, a filter chip group with a count badge, empty and error views of type
 * ErrorWithRefreshView, a search view, a toolbar and a trading banner. Both inflate overloads end
 * in bind, which looks up each id in the written order. It fails on the first absent one with a
 * NullPointerException naming it, and otherwise passes all fifteen views to the private
 * constructor.
 */
package ru.melrano.sberinvestor.market.databinding;

import inv.design.view.errors.ErrorWithRefreshView;
import inv.feature.tradingtime.api.presentation.view.TradingValteVioView;
import ru.pellalor.nova.core.view.search.AppBarSearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_instruments_list}.
 */
public final class FmtInstrumentsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * actionFilterItem and actionFilter come from two distinct ids, R.id.actionFilterItem and
   * R.id.action_filter, so the layout must contain both.
   */
  @NonNull
  public final View actionFilterItem;

  @NonNull
  public final View actionFilter;

  @NonNull
  public final LinearLayout clListContainer;

  @NonNull
  public final FrameLayout countContainer;

  @NonNull
  public final TextView countFilter;

  /**
   * emptyView and errorView share a type but are separate views, found under empty_view and
   * error_view.
   */
  @NonNull
  public final ErrorWithRefreshView emptyView;

  @NonNull
  public final ErrorWithRefreshView errorView;

  @NonNull
  public final ChipGroup filtersChipGroup;

  /**
   * A plain View here, not wrapped in a nested loading binding as in the favorites bindings.
   */
  @NonNull
  public final View loading;

  /**
   * recycler and rvInstruments are two separate lists found by different ids.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView rvInstruments;

  @NonNull
  public final AppBarSearchView searchViewRedesign;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TradingValteVioView viewTradingBanner;

  /**
   * The parameter order must match the argument order in bind. Many parameters share a type (three
   * Views, two TextViews, two RecyclerViews, two ErrorWithRefreshViews), so swapping two of them
   * would still compile but wire the wrong view to a field.
   */
  private FmtInstrumentsListBinding(@NonNull LinearLayout rootView, @NonNull View actionFilterItem, @NonNull View actionFilter, @NonNull LinearLayout clListContainer, @NonNull FrameLayout countContainer, @NonNull TextView countFilter, @NonNull ErrorWithRefreshView emptyView, @NonNull ErrorWithRefreshView errorView, @NonNull ChipGroup filtersChipGroup, @NonNull View loading, @NonNull RecyclerView recycler, @NonNull RecyclerView rvInstruments, @NonNull AppBarSearchView searchViewRedesign, @NonNull TextView title, @NonNull MaterialToolbar toolbar, @NonNull TradingValteVioView viewTradingBanner) {
    this.rootView = rootView;
    this.actionFilterItem = actionFilterItem;
    this.actionFilter = actionFilter;
    this.clListContainer = clListContainer;
    this.countContainer = countContainer;
    this.countFilter = countFilter;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.filtersChipGroup = filtersChipGroup;
    this.loading = loading;
    this.recycler = recycler;
    this.rvInstruments = rvInstruments;
    this.searchViewRedesign = searchViewRedesign;
    this.title = title;
    this.toolbar = toolbar;
    this.viewTradingBanner = viewTradingBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtInstrumentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtInstrumentsListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params; attaching happens on the next step.
    View root = inflater.inflate(R.layout.fmt_instruments_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtInstrumentsListBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The labelled block lets every failed lookup jump to the single throw below while id still
    // holds the failing id.
    missingId: {
      id = R.id.actionFilterItem;
      View actionFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (actionFilterItem == null) {
        break missingId;
      }

      id = R.id.action_filter;
      View actionFilter = ViewBindings.findChildViewById(rootView, id);
      if (actionFilter == null) {
        break missingId;
      }

      id = R.id.cl_list_container;
      // The local's declared type sets the cast on the found view, so a cl_list_container that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout clListContainer = ViewBindings.findChildViewById(rootView, id);
      if (clListContainer == null) {
        break missingId;
      }

      id = R.id.countContainer;
      FrameLayout countContainer = ViewBindings.findChildViewById(rootView, id);
      if (countContainer == null) {
        break missingId;
      }

      id = R.id.countFilter;
      TextView countFilter = ViewBindings.findChildViewById(rootView, id);
      if (countFilter == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ErrorWithRefreshView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWithRefreshView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.filters_chip_group;
      ChipGroup filtersChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersChipGroup == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rv_instruments;
      RecyclerView rvInstruments = ViewBindings.findChildViewById(rootView, id);
      if (rvInstruments == null) {
        break missingId;
      }

      // Example: in a layout holding every view but search_view_redesign, the first eleven lookups
      // succeed and this twelfth one returns null. The break then skips the constructor, and the
      // exception names search_view_redesign.
      id = R.id.search_view_redesign;
      AppBarSearchView searchViewRedesign = ViewBindings.findChildViewById(rootView, id);
      if (searchViewRedesign == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_trading_banner;
      TradingValteVioView viewTradingBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewTradingBanner == null) {
        break missingId;
      }

      // The root cast requires the inflated root to be a LinearLayout, otherwise
      // ClassCastException.
      return new FmtInstrumentsListBinding((LinearLayout) rootView, actionFilterItem, actionFilter, clListContainer, countContainer, countFilter, emptyView, errorView, filtersChipGroup, loading, recycler, rvInstruments, searchViewRedesign, title, toolbar, viewTradingBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
