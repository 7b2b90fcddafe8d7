/*
 * Binds the market_filters_fragment layout's LinearLayout root, two children typed as plain View
 * and a MaterialToolbar to fields. inflate builds the tree and hands it to bind, which resolves
 * coupon_into, instrument_into and then toolbar, and throws naming the first one absent.
 */
package inv.feature.market.filters.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code market_filters_fragment}.
 */
public final class MarketFiltersFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View, so whatever view class the layout uses under coupon_into is accepted;
   * instrumentInto works the same way.
   */
  @NonNull
  public final View couponInto;

  @NonNull
  public final View instrumentInto;

  @NonNull
  public final MaterialToolbar toolbar;

  private MarketFiltersFragmentBinding(@NonNull LinearLayout rootView, @NonNull View couponInto, @NonNull View instrumentInto, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.couponInto = couponInto;
    this.instrumentInto = instrumentInto;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attachment; because of the manual addView below,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.market_filters_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketFiltersFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A break leaves id at the failed lookup. For example, with toolbar missing, both earlier
    // lookups succeed and the message names toolbar.
    missingId: {
      id = R.id.coupon_into;
      View couponInto = ViewBindings.findChildViewById(rootView, id);
      if (couponInto == null) {
        break missingId;
      }

      id = R.id.instrument_into;
      View instrumentInto = ViewBindings.findChildViewById(rootView, id);
      if (instrumentInto == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Throws ClassCastException if the view under toolbar is not a MaterialToolbar.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MarketFiltersFragmentBinding((LinearLayout) rootView, couponInto, instrumentInto, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
