/*
 * Binds the instrument block of the gift-selling screen: a logo with badge and three texts for
 * title, description and price, under a LinearLayout. It is used on its own through inflate and
 * also as the nested binding that FragmentSellGiftBinding.bind creates from the included view. Its
 * bind is what checks that block in both cases.
 */
package inv.feature.promotions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;
import ru.melrano.investor.R;

/**
 * Every instance holds all four views; no partially bound block is ever returned.
 */
public final class SellGiftInstrumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final DesignInstrumentLogoWithBadgeView logo;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private SellGiftInstrumentBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull DesignInstrumentLogoWithBadgeView logo, @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.logo = logo;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellGiftInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellGiftInstrumentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without attaching; attaching happens below only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.sell_gift_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellGiftInstrumentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, logo, price, title, and a break leaves id at the first one missing;
    // when called from FragmentSellGiftBinding.bind, this exception passes out through that method
    // unchanged.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      DesignInstrumentLogoWithBadgeView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root, including for the view handed over from the
      // sell-gift screen.
      return new SellGiftInstrumentBinding((LinearLayout) rootView, description, logo, price, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
