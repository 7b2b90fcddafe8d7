/*
 * Binds fmt_currency_list, whose LinearLayout root holds five bound children: an error view, a
 * loading view, a RecyclerView with id rv_currencies, a TradingValteVioView and a LinearLayout
 * with id view_trading_banner_container. inflate creates the tree and calls bind. bind resolves
 * the five children in the order they are declared, then either returns a fully populated instance
 * or throws NullPointerException naming the first id it could not find. No field changes after
 * construction.
 */
package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import inv.feature.tradingtime.api.presentation.view.TradingValteVioView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_currency_list}.
 */
public final class FmtCurrencyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View errorView;

  @NonNull
  public final View loading;

  /**
   * Declared as RecyclerView rather than View, so setting an adapter or layout manager needs no
   * cast.
   */
  @NonNull
  public final RecyclerView rvCurrencies;

  @NonNull
  public final TradingValteVioView viewTradingBanner;

  @NonNull
  public final LinearLayout viewTradingBannerContainer;

  private FmtCurrencyListBinding(@NonNull LinearLayout rootView, @NonNull View errorView, @NonNull View loading, @NonNull RecyclerView rvCurrencies, @NonNull TradingValteVioView viewTradingBanner, @NonNull LinearLayout viewTradingBannerContainer) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loading = loading;
    this.rvCurrencies = rvCurrencies;
    this.viewTradingBanner = viewTradingBanner;
    this.viewTradingBannerContainer = viewTradingBannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtCurrencyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtCurrencyListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the returned root is detached even if parent is given, and the
    // caller must add it. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fmt_currency_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtCurrencyListBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // id is overwritten before each lookup so that a break carries the failing id out of this
    // block. The order here is also the order of checks, so when both loading and rv_currencies
    // are missing, the message names loading.
    missingId: {
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_currencies;
      RecyclerView rvCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrencies == null) {
        break missingId;
      }

      id = R.id.view_trading_banner;
      // The lookup's result type is inferred from this assignment. A view of another class under
      // this id therefore throws ClassCastException here rather than being stored.
      TradingValteVioView viewTradingBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewTradingBanner == null) {
        break missingId;
      }

      id = R.id.view_trading_banner_container;
      LinearLayout viewTradingBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewTradingBannerContainer == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new FmtCurrencyListBinding((LinearLayout) rootView, errorView, loading, rvCurrencies, viewTradingBanner, viewTradingBannerContainer);
    }
    // getResourceName gives the package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
