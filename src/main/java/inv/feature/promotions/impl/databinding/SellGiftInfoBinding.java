/*
 * Gives typed access to the sell-gift summary views: amount, price and result values, a warning
 * text and a limit banner. bind performs no cast on the root, so the only requirement on the view
 * it is given is that the five ids can be found under it. inflate creates the layout on its own
 * and goes through the same bind.
 */
package inv.feature.promotions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;

/**
 * The views of sell_gift_info. The sell-gift screen includes that layout and binds these views
 * from its own root, so the root here is whatever view they are looked up in.
 */
public final class SellGiftInfoBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so getRoot() returns whatever view bind was called
   * with.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final DesignHintBannerField bannerLimit;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView resultValue;

  @NonNull
  public final TextView warningInfo;

  private SellGiftInfoBinding(@NonNull View rootView, @NonNull TextView amountValue,
      @NonNull DesignHintBannerField bannerLimit, @NonNull TextView priceValue,
      @NonNull TextView resultValue, @NonNull TextView warningInfo) {
    this.rootView = rootView;
    this.amountValue = amountValue;
    this.bannerLimit = bannerLimit;
    this.priceValue = priceValue;
    this.resultValue = resultValue;
    this.warningInfo = warningInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SellGiftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellGiftInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.sell_gift_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellGiftInfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is amount_value, banner_limit, price_value, result_value, warning_info, and
    // the first one missing in that order is the one reported.
    missingId: {
      id = R.id.amount_value;
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.banner_limit;
      DesignHintBannerField bannerLimit = ViewBindings.findChildViewById(rootView, id);
      if (bannerLimit == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.result_value;
      TextView resultValue = ViewBindings.findChildViewById(rootView, id);
      if (resultValue == null) {
        break missingId;
      }

      id = R.id.warning_info;
      TextView warningInfo = ViewBindings.findChildViewById(rootView, id);
      if (warningInfo == null) {
        break missingId;
      }

      return new SellGiftInfoBinding(rootView, amountValue, bannerLimit, priceValue, resultValue, warningInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
