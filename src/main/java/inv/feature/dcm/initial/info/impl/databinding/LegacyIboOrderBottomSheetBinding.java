/*
 * Binds layout legacy_ibo_order_bottom_sheet to eleven child views under a LinearLayout root.
 * Seven of them are DesignLeftAndRightTextWithHintAndIcon rows: accrued interest, commission,
 * count, coupon rate, price, start date and total amount. The others are a logo, a title, a
 * subtitle and one button. inflate creates the tree and hands it to bind, which finds each child
 * below the root in a fixed order. The first id that is not found is reported in a
 * NullPointerException; otherwise all eleven views go to the constructor, which stores them in
 * final fields.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code legacy_ibo_order_bottom_sheet}.
 */
public final class LegacyIboOrderBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each DesignLeftAndRightTextWithHintAndIcon field is a distinct view found by its own id, so
   * the seven rows can be set independently.
   */
  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon accruedInterest;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon commission;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon count;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon couponRate;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon price;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon startDate;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon totalAmount;

  private LegacyIboOrderBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull DesignLeftAndRightTextWithHintAndIcon accruedInterest, @NonNull MaterialButton button, @NonNull DesignLeftAndRightTextWithHintAndIcon commission, @NonNull DesignLeftAndRightTextWithHintAndIcon count, @NonNull DesignLeftAndRightTextWithHintAndIcon couponRate, @NonNull ImageView logo, @NonNull DesignLeftAndRightTextWithHintAndIcon price, @NonNull DesignLeftAndRightTextWithHintAndIcon startDate, @NonNull TextView subtitle, @NonNull TextView title, @NonNull DesignLeftAndRightTextWithHintAndIcon totalAmount) {
    this.rootView = rootView;
    this.accruedInterest = accruedInterest;
    this.button = button;
    this.commission = commission;
    this.count = count;
    this.couponRate = couponRate;
    this.logo = logo;
    this.price = price;
    this.startDate = startDate;
    this.subtitle = subtitle;
    this.title = title;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyIboOrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyIboOrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent decides whether addView runs, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.legacy_ibo_order_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyIboOrderBottomSheetBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups run in the order written, from accrued_interest to total_amount. If both coupon_rate
    // and logo are missing, the message names coupon_rate and logo is never searched.
    missingId: {
      id = R.id.accrued_interest;
      DesignLeftAndRightTextWithHintAndIcon accruedInterest = ViewBindings.findChildViewById(rootView, id);
      if (accruedInterest == null) {
        break missingId;
      }

      // R.id.button and, below, R.id.title are ids shared with other layouts, yet each lookup
      // finds only views inside this rootView.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.commission;
      DesignLeftAndRightTextWithHintAndIcon commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      id = R.id.count;
      DesignLeftAndRightTextWithHintAndIcon count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.coupon_rate;
      DesignLeftAndRightTextWithHintAndIcon couponRate = ViewBindings.findChildViewById(rootView, id);
      if (couponRate == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.price;
      DesignLeftAndRightTextWithHintAndIcon price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.start_date;
      DesignLeftAndRightTextWithHintAndIcon startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_amount;
      DesignLeftAndRightTextWithHintAndIcon totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // Every argument has passed a null check above; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new LegacyIboOrderBottomSheetBinding((LinearLayout) rootView, accruedInterest, button, commission, count, couponRate, logo, price, startDate, subtitle, title, totalAmount);
    }
    // id holds the last id assigned, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
