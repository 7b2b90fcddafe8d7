/*
 * Holds the trade_order_types_view layout: a LinearLayout root with three DesignCardB1 cards,
 * btnLimit, btnMarket and btnStopLoss. inflate inflates R.layout.trade_order_types_view
 * unattached, adds it to the parent on request, and passes the root to bind. bind finds the cards
 * in the order limit, market, stop loss. It throws NullPointerException naming the first card it
 * could not find.
 */
package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pellalor.nova.components.cards.DesignCardB1;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code trade_order_types_view}.
 */
public final class TradeOrderTypesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignCardB1 btnLimit;

  @NonNull
  public final DesignCardB1 btnMarket;

  @NonNull
  public final DesignCardB1 btnStopLoss;

  /**
   * Private, so instances come only from bind, once all three cards have been found.
   */
  private TradeOrderTypesViewBinding(@NonNull LinearLayout rootView, @NonNull DesignCardB1 btnLimit, @NonNull DesignCardB1 btnMarket, @NonNull DesignCardB1 btnStopLoss) {
    this.rootView = rootView;
    this.btnLimit = btnLimit;
    this.btnMarket = btnMarket;
    this.btnStopLoss = btnStopLoss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderTypesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOrderTypesViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the layout root for bind; attaching requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.trade_order_types_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrderTypesViewBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each card's id is stored before its lookup, so breaking out on a null leaves the missing
    // card's id for the message after the block.
    missingId: {
      id = R.id.btn_limit;
      DesignCardB1 btnLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnLimit == null) {
        break missingId;
      }

      id = R.id.btn_market;
      DesignCardB1 btnMarket = ViewBindings.findChildViewById(rootView, id);
      if (btnMarket == null) {
        break missingId;
      }

      id = R.id.btn_stop_loss;
      DesignCardB1 btnStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (btnStopLoss == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new TradeOrderTypesViewBinding((LinearLayout) rootView, btnLimit, btnMarket, btnStopLoss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
