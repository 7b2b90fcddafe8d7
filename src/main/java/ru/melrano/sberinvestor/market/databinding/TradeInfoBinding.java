/*
 * Holds the trade_info layout: a LinearLayout root and six DesignLeftAndRightTextWithHintAndIcon
 * rows named lrtAmount, lrtCommission, lrtNkd, lrtOtcClient, lrtPrice and lrtSettlementDate.
 * inflate inflates R.layout.trade_info without attaching, adds the root to the parent when asked,
 * and hands it to bind. bind finds each row by id, in field order, and stops at the first one that
 * is absent. It throws the NullPointerException that missing builds, which names that id.
 */
package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code trade_info}.
 */
public final class TradeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon lrtAmount;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon lrtCommission;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon lrtNkd;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon lrtOtcClient;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon lrtPrice;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon lrtSettlementDate;

  /**
   * Public, so a caller that already holds the seven views can build the binding without the id
   * lookups in bind; nothing here checks the arguments.
   */
  public TradeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull DesignLeftAndRightTextWithHintAndIcon lrtAmount,
      @NonNull DesignLeftAndRightTextWithHintAndIcon lrtCommission,
      @NonNull DesignLeftAndRightTextWithHintAndIcon lrtNkd,
      @NonNull DesignLeftAndRightTextWithHintAndIcon lrtOtcClient,
      @NonNull DesignLeftAndRightTextWithHintAndIcon lrtPrice,
      @NonNull DesignLeftAndRightTextWithHintAndIcon lrtSettlementDate) {
    this.rootView = rootView;
    this.lrtAmount = lrtAmount;
    this.lrtCommission = lrtCommission;
    this.lrtNkd = lrtNkd;
    this.lrtOtcClient = lrtOtcClient;
    this.lrtPrice = lrtPrice;
    this.lrtSettlementDate = lrtSettlementDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is this layout's root, which bind
    // needs; addView on a null parent throws when attachToParent is true.
    View root = inflater.inflate(R.layout.trade_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeInfoBinding bind(@NonNull View rootView) {
    // The lookups run in field order. When several rows are absent, only the first of them, from
    // lrtAmount to lrtSettlementDate, is named in the exception.
    DesignLeftAndRightTextWithHintAndIcon lrtAmount = ViewBindings.findChildViewById(rootView, R.id.lrtAmount);
    if (lrtAmount == null) {
      throw missing(rootView, R.id.lrtAmount);
    }
    DesignLeftAndRightTextWithHintAndIcon lrtCommission = ViewBindings.findChildViewById(rootView, R.id.lrtCommission);
    if (lrtCommission == null) {
      throw missing(rootView, R.id.lrtCommission);
    }
    DesignLeftAndRightTextWithHintAndIcon lrtNkd = ViewBindings.findChildViewById(rootView, R.id.lrtNkd);
    if (lrtNkd == null) {
      throw missing(rootView, R.id.lrtNkd);
    }
    DesignLeftAndRightTextWithHintAndIcon lrtOtcClient = ViewBindings.findChildViewById(rootView, R.id.lrtOtcClient);
    if (lrtOtcClient == null) {
      throw missing(rootView, R.id.lrtOtcClient);
    }
    DesignLeftAndRightTextWithHintAndIcon lrtPrice = ViewBindings.findChildViewById(rootView, R.id.lrtPrice);
    if (lrtPrice == null) {
      throw missing(rootView, R.id.lrtPrice);
    }
    DesignLeftAndRightTextWithHintAndIcon lrtSettlementDate = ViewBindings.findChildViewById(rootView, R.id.lrtSettlementDate);
    if (lrtSettlementDate == null) {
      throw missing(rootView, R.id.lrtSettlementDate);
    }
    // Casts the root to LinearLayout, so a layout with another root type fails here with
    // ClassCastException even when all rows were found.
    return new TradeInfoBinding((LinearLayout) rootView, lrtAmount, lrtCommission, lrtNkd, lrtOtcClient, lrtPrice, lrtSettlementDate);
  }

  /**
   * Returns the exception instead of throwing it, so each caller writes throw and the compiler
   * knows that the branch ends there. getResourceName throws Resources.NotFoundException for an id
   * that the resources do not know.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
