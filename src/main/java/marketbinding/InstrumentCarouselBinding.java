/*
 * Binds the scrolling carousel row. inflate parses the layout and calls bind, which finds the four
 * included card layouts by id and binds each one through CarouselCardBinding.bind. The bond,
 * currency, etf and stock fields each hold a nested card binding whose views the caller fills, and
 * this class sets no text or images itself.
 */
package marketbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code market_instrument_carousel_redesign_cell}: the four cards of
 * the market's instrument carousel.
 */
public final class InstrumentCarouselBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Each card field is a nested binding, so a card's title is reached as, for example,
   * stock.title.
   */
  @NonNull
  public final CarouselCardBinding bond;

  @NonNull
  public final CarouselCardBinding currency;

  @NonNull
  public final CarouselCardBinding etf;

  @NonNull
  public final CarouselCardBinding stock;

  public InstrumentCarouselBinding(@NonNull HorizontalScrollView rootView, @NonNull CarouselCardBinding bond,
      @NonNull CarouselCardBinding currency, @NonNull CarouselCardBinding etf, @NonNull CarouselCardBinding stock) {
    this.rootView = rootView;
    this.bond = bond;
    this.currency = currency;
    this.etf = etf;
    this.stock = stock;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentCarouselBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root rather than the parent, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.market_instrument_carousel_redesign_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentCarouselBinding bind(@NonNull View rootView) {
    int id;
    // All four ids are found before any card is bound. The first missing one, checked in the order
    // bond, currency, etf, stock, is named in the exception.
    missingId: {
      id = R.id.bond_layout;
      View bond = ViewBindings.findChildViewById(rootView, id);
      if (bond == null) {
        break missingId;
      }
      id = R.id.currency_layout;
      View currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }
      id = R.id.etf_layout;
      View etf = ViewBindings.findChildViewById(rootView, id);
      if (etf == null) {
        break missingId;
      }
      id = R.id.stock_layout;
      View stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }
      // A card missing its own container, extra or title throws from CarouselCardBinding.bind. A
      // root that is not a HorizontalScrollView throws ClassCastException.
      return new InstrumentCarouselBinding((HorizontalScrollView) rootView, CarouselCardBinding.bind(bond),
          CarouselCardBinding.bind(currency), CarouselCardBinding.bind(etf), CarouselCardBinding.bind(stock));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
