/*
 * Binds the ipo_cancel_header_item layout: a ConstraintLayout root with four TextViews (ids
 * instrument_name, instrument_ticker, price and status) and a DesignInstrumentLogoWithBadgeView
 * under id logo. inflate creates the layout unattached, attaches it if asked, then calls bind.
 * bind looks up each child by id in a fixed order. It either builds the binding from all of them
 * or throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_cancel_header_item}; the cells that use it make it from the views they look up.
 */
public final class IpoCancelHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final TextView ticker;

  @NonNull
  public final TextView pricePlace;

  @NonNull
  public final TextView status;

  @NonNull
  public final DesignInstrumentLogoWithBadgeView logo;

  public IpoCancelHeaderBinding(@NonNull TextView instrumentName, @NonNull TextView ticker, @NonNull TextView pricePlace, @NonNull TextView status, @NonNull ConstraintLayout rootView, @NonNull DesignInstrumentLogoWithBadgeView logo) {
    this.instrumentName = instrumentName;
    this.ticker = ticker;
    this.pricePlace = pricePlace;
    this.status = status;
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoCancelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoCancelHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_cancel_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoCancelHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being checked; when a lookup fails, the labeled block is left with id still
    // set, so the exception names that id.
    int id;
    missingId: {
      // The bottom and header_block views must exist for the binding to be built, but they are
      // only checked and are not kept as fields.
      id = R.id.bottom;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }
      id = R.id.header_block;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }
      id = R.id.instrument_name;
      TextView instrumentName = ViewBindings.findChildViewById(rootView, id);
      if (instrumentName == null) {
        break missingId;
      }
      id = R.id.instrument_ticker;
      TextView ticker = ViewBindings.findChildViewById(rootView, id);
      if (ticker == null) {
        break missingId;
      }
      // The view with id price is stored in the field pricePlace, so field names and ids do not
      // always match.
      id = R.id.price;
      TextView pricePlace = ViewBindings.findChildViewById(rootView, id);
      if (pricePlace == null) {
        break missingId;
      }
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      id = R.id.logo;
      DesignInstrumentLogoWithBadgeView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeed; the cast throws ClassCastException for any
      // root that is not a ConstraintLayout.
      return new IpoCancelHeaderBinding(instrumentName, ticker, pricePlace, status, (ConstraintLayout) rootView, logo);
    }
    // For example, if instrument_ticker is absent, the checks of bottom, header_block and
    // instrument_name pass and id stays at R.id.instrument_ticker, whose resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
