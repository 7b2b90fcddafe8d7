/*
 * Holds the views of the trade_order_confirm_view layout under a LinearLayout root: the continue
 * button, the logo, several text views, and the DesignLeftAndRightText and
 * DesignLeftAndRightTextWithHintAndIcon rows for amount, commission, count, Nkd and total. inflate
 * inflates R.layout.trade_order_confirm_view without attaching, optionally adds the root to the
 * parent, and calls bind. bind looks up the eleven views in a fixed order inside one labelled
 * block. It returns as soon as all are found, or leaves the block and throws for the first id it
 * could not find.
 */
package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignLeftAndRightText;

/**
 * View binding for layout {@code trade_order_confirm_view}. ConfirmOrderDialog builds it itself
 * from its content view, so the constructor is public.
 */
public final class TradeOrderConfirmViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bContinue;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final DesignLeftAndRightText tvAmount;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon tvCommission;

  @NonNull
  public final TextView tvContinueWarning;

  @NonNull
  public final DesignLeftAndRightText tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final DesignLeftAndRightText tvNkd;

  @NonNull
  public final TextView tvTicker;

  @NonNull
  public final DesignLeftAndRightText tvTotal;

  @NonNull
  public final TextView tvTradingTime;

  /**
   * Takes the root and the eleven views in the same order as the fields; the arguments are stored
   * as given, with no lookups or checks.
   */
  public TradeOrderConfirmViewBinding(@NonNull LinearLayout rootView, @NonNull Button bContinue, @NonNull ImageView imvLogo, @NonNull DesignLeftAndRightText tvAmount, @NonNull DesignLeftAndRightTextWithHintAndIcon tvCommission, @NonNull TextView tvContinueWarning, @NonNull DesignLeftAndRightText tvCount, @NonNull TextView tvName, @NonNull DesignLeftAndRightText tvNkd, @NonNull TextView tvTicker, @NonNull DesignLeftAndRightText tvTotal, @NonNull TextView tvTradingTime) {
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
    // attachToParent false makes inflate return the layout root itself, which bind casts;
    // attaching afterwards needs a non-null parent.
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
    // Before each lookup, id is set, and a null result breaks out of the block. The code after the
    // block therefore only runs with id holding the view that was missing. For example, if
    // bContinue and imv_logo exist but tvAmount does not, id equals R.id.tvAmount when the
    // exception is thrown.
    missingId: {
      id = R.id.bContinue;
      Button bContinue = ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      // The resource id is imv_logo while the field is imvLogo; renaming the id in the layout
      // means changing this line too.
      id = R.id.imv_logo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      DesignLeftAndRightText tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCommission;
      DesignLeftAndRightTextWithHintAndIcon tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tvContinueWarning;
      TextView tvContinueWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWarning == null) {
        break missingId;
      }

      id = R.id.tvCount;
      DesignLeftAndRightText tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNkd;
      DesignLeftAndRightText tvNkd = ViewBindings.findChildViewById(rootView, id);
      if (tvNkd == null) {
        break missingId;
      }

      id = R.id.tvTicker;
      TextView tvTicker = ViewBindings.findChildViewById(rootView, id);
      if (tvTicker == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      DesignLeftAndRightText tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTradingTime;
      TextView tvTradingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingTime == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast requires the layout root to be a
      // LinearLayout.
      return new TradeOrderConfirmViewBinding((LinearLayout) rootView, bContinue, imvLogo, tvAmount, tvCommission, tvContinueWarning, tvCount, tvName, tvNkd, tvTicker, tvTotal, tvTradingTime);
    }
    // getResourceName turns the int id into its package:type/name form for the message, and throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
