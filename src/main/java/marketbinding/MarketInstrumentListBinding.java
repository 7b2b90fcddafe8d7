/*
 * Binds the bonds, currency, ETF and stocks rows of the market_instrument_list_cell layout to
 * typed fields. inflate builds the layout, optionally adds it to the parent, then hands the root
 * to bind. bind looks the rows up by id in a fixed order and builds the binding only when all four
 * are found, casting the root to LinearLayout.
 */
package marketbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

/**
 * View binding for layout {@code market_instrument_list_cell}: the market's instrument list rows.
 */
public final class MarketInstrumentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignSimpleTextField bonds;

  @NonNull
  public final DesignSimpleTextField currency;

  @NonNull
  public final DesignSimpleTextField etf;

  @NonNull
  public final DesignSimpleTextField stocks;

  /**
   * Stores the views as given with no checks; bind is the path that verifies each one is present.
   */
  public MarketInstrumentListBinding(@NonNull LinearLayout rootView, @NonNull DesignSimpleTextField bonds,
      @NonNull DesignSimpleTextField currency, @NonNull DesignSimpleTextField etf, @NonNull DesignSimpleTextField stocks) {
    this.rootView = rootView;
    this.bonds = bonds;
    this.currency = currency;
    this.etf = etf;
    this.stocks = stocks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketInstrumentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketInstrumentListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below, so parent must
    // be non-null whenever attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.market_instrument_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketInstrumentListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so that after a break it names the first missing row.
    int id;
    // Any missing row breaks out of this labelled block to the throw below; the return inside runs
    // only when all four lookups succeed.
    missingId: {
      id = R.id.item_bonds;
      DesignSimpleTextField bonds = ViewBindings.findChildViewById(rootView, id);
      if (bonds == null) {
        break missingId;
      }
      id = R.id.item_currency;
      DesignSimpleTextField currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }
      id = R.id.item_etf;
      DesignSimpleTextField etf = ViewBindings.findChildViewById(rootView, id);
      if (etf == null) {
        break missingId;
      }
      id = R.id.item_stocks;
      DesignSimpleTextField stocks = ViewBindings.findChildViewById(rootView, id);
      if (stocks == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MarketInstrumentListBinding((LinearLayout) rootView, bonds, currency, etf, stocks);
    }
    // getResourceName gives the full "package:type/entry" name, so the message names the missing
    // row's id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
