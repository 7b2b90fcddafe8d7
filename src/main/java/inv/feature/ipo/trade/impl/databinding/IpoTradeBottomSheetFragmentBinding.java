/*
 * Typed access to the trade bottom sheet: a button, the logo, name and ticker views, and four
 * left-and-right text rows for price, commission, amount and date, under a LinearLayout root.
 * inflate builds the tree from ipo_trade_bottom_sheet_fragment and passes it to bind, which
 * resolves the eight children by id in a fixed order. The fields are final and set once in the
 * private constructor, so an instance exists only when every child was found.
 */
package inv.feature.ipo.trade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignLeftAndRightText;

/**
 * View binding for layout {@code ipo_trade_bottom_sheet_fragment}.
 */
public final class IpoTradeBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView ticker;

  @NonNull
  public final DesignLeftAndRightText price;

  @NonNull
  public final DesignLeftAndRightText commission;

  @NonNull
  public final DesignLeftAndRightText amount;

  @NonNull
  public final DesignLeftAndRightText date;

  private IpoTradeBottomSheetFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull ImageView logo, @NonNull TextView name, @NonNull TextView ticker,
      @NonNull DesignLeftAndRightText price, @NonNull DesignLeftAndRightText commission,
      @NonNull DesignLeftAndRightText amount, @NonNull DesignLeftAndRightText date) {
    this.rootView = rootView;
    this.button = button;
    this.logo = logo;
    this.name = name;
    this.ticker = ticker;
    this.price = price;
    this.commission = commission;
    this.amount = amount;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoTradeBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params during inflation. The root is added to it only when
   * attachToParent is true, and it is bound afterwards in both cases.
   */
  @NonNull
  public static IpoTradeBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_trade_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoTradeBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The eight lookups run in field order, and the first missing id ends the block. For example,
    // if name and date are both absent, the exception names name and date is never searched for.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.ticker;
      TextView ticker = ViewBindings.findChildViewById(rootView, id);
      if (ticker == null) {
        break missingId;
      }
      id = R.id.price;
      DesignLeftAndRightText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      id = R.id.commission;
      DesignLeftAndRightText commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }
      id = R.id.amount;
      DesignLeftAndRightText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }
      id = R.id.date;
      DesignLeftAndRightText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }
      // Reached only with all eight views found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new IpoTradeBottomSheetFragmentBinding((LinearLayout) rootView, button, logo, name, ticker,
          price, commission, amount, date);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
