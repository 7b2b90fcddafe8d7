/*
 * Binds the fill_market_with_currency_view layout: a LinearLayout root with three children,
 * btn_dollar_exchange, btn_exchange and btn_withdraw, each typed only as View. Either inflate
 * overload creates the tree and delegates to bind. bind looks up each child in a fixed order and
 * fails with a NullPointerException naming the first one that is absent.
 */
package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fill_market_with_currency_view}.
 */
public final class FillMarketWithCurrencyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers can use View methods such as click listeners or visibility
   * directly but must cast for anything more specific.
   */
  @NonNull
  public final View btnDollarExchange;

  @NonNull
  public final View btnExchange;

  @NonNull
  public final View btnWithdraw;

  private FillMarketWithCurrencyViewBinding(@NonNull LinearLayout rootView, @NonNull View btnDollarExchange, @NonNull View btnExchange, @NonNull View btnWithdraw) {
    this.rootView = rootView;
    this.btnDollarExchange = btnDollarExchange;
    this.btnExchange = btnExchange;
    this.btnWithdraw = btnWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillMarketWithCurrencyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillMarketWithCurrencyViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below when requested, and
    // a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fill_market_with_currency_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillMarketWithCurrencyViewBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A break skips the return and lands on the error path with id still set to the failed lookup.
    // If btn_exchange is missing, btn_withdraw is never searched and the message names
    // btn_exchange.
    missingId: {
      id = R.id.btn_dollar_exchange;
      View btnDollarExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnDollarExchange == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      View btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      View btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      // Every field comes from a lookup already checked for null, matching the @NonNull
      // declarations.
      return new FillMarketWithCurrencyViewBinding((LinearLayout) rootView, btnDollarExchange, btnExchange, btnWithdraw);
    }
    // Resolves the id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
