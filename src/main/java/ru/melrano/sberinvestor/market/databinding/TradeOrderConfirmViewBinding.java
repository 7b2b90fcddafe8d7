package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code trade_order_confirm_view}.
 */
public final class TradeOrderConfirmViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bContinue;

  @NonNull
  public final ImageView imvLogo;

  // The layout holds a inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout tvAmount;

  // The layout holds a inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout tvCommission;

  @NonNull
  public final TextView tvContinueWarning;

  // The layout holds a inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout tvCount;

  @NonNull
  public final TextView tvName;

  // The layout holds a inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout tvNkd;

  @NonNull
  public final TextView tvTicker;

  // The layout holds a inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout tvTotal;

  @NonNull
  public final TextView tvTradingTime;

  private TradeOrderConfirmViewBinding(@NonNull LinearLayout rootView, @NonNull TextView bContinue, @NonNull ImageView imvLogo, @NonNull ConstraintLayout tvAmount, @NonNull ConstraintLayout tvCommission, @NonNull TextView tvContinueWarning, @NonNull ConstraintLayout tvCount, @NonNull TextView tvName, @NonNull ConstraintLayout tvNkd, @NonNull TextView tvTicker, @NonNull ConstraintLayout tvTotal, @NonNull TextView tvTradingTime) {
    this.rootView = rootView;
    this.bContinue = bContinue;
    this.imvLogo = imvLogo;
    this.tvAmount = tvAmount;
    this.tvCommission = tvCommission;
    this.tvContinueWarning = tvContinueWarning;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvNkd = tvNkd;
    this.tvTicker = tvTicker;
    this.tvTotal = tvTotal;
    this.tvTradingTime = tvTradingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOrderConfirmViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trade_order_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrderConfirmViewBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.b_continue;
      TextView bContinue = ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      id = R.id.imv_logo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      ConstraintLayout tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_commission;
      ConstraintLayout tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tv_continue_warning;
      TextView tvContinueWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWarning == null) {
        break missingId;
      }

      id = R.id.tv_count;
      ConstraintLayout tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nkd;
      ConstraintLayout tvNkd = ViewBindings.findChildViewById(rootView, id);
      if (tvNkd == null) {
        break missingId;
      }

      id = R.id.tv_ticker;
      TextView tvTicker = ViewBindings.findChildViewById(rootView, id);
      if (tvTicker == null) {
        break missingId;
      }

      id = R.id.tv_total;
      ConstraintLayout tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_trading_time;
      TextView tvTradingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingTime == null) {
        break missingId;
      }

      return new TradeOrderConfirmViewBinding((LinearLayout) rootView, bContinue, imvLogo, tvAmount, tvCommission, tvContinueWarning, tvCount, tvName, tvNkd, tvTicker, tvTotal, tvTradingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
