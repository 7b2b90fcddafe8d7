package inv.feature.promotions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_sell_gift}.
 */
public final class FragmentSellGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 accounts;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final View background;

  @NonNull
  public final View bannerLimit;

  @NonNull
  public final View buttonAction;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final TextView description;

  // The layout holds a ru.pellalor.nova.components.editable.DesignSeekBarField; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout infoErrorView;

  // The layout holds a inv.design.components.icons.DesignInstrumentLogoWithBadgeView; typed here by the supertype that the build compiles.
  @NonNull
  public final FrameLayout logo;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView resultValue;

  @NonNull
  public final View sell;

  @NonNull
  public final ShimmerFrameLayout shimmerGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView warningInfo;

  private FragmentSellGiftBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 accounts, @NonNull TextView amountValue, @NonNull View background, @NonNull View bannerLimit, @NonNull View buttonAction, @NonNull LinearLayout contentGroup, @NonNull TextView description, @NonNull ConstraintLayout infoErrorView, @NonNull FrameLayout logo, @NonNull TextView price, @NonNull TextView priceValue, @NonNull TextView resultValue, @NonNull View sell, @NonNull ShimmerFrameLayout shimmerGroup, @NonNull TextView title, @NonNull MaterialToolbar toolbar, @NonNull TextView warningInfo) {
    this.rootView = rootView;
    this.accounts = accounts;
    this.amountValue = amountValue;
    this.background = background;
    this.bannerLimit = bannerLimit;
    this.buttonAction = buttonAction;
    this.contentGroup = contentGroup;
    this.description = description;
    this.infoErrorView = infoErrorView;
    this.logo = logo;
    this.price = price;
    this.priceValue = priceValue;
    this.resultValue = resultValue;
    this.sell = sell;
    this.shimmerGroup = shimmerGroup;
    this.title = title;
    this.toolbar = toolbar;
    this.warningInfo = warningInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellGiftBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sell_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellGiftBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.accounts;
      ViewPager2 accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.amount_value;
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.banner_limit;
      View bannerLimit = ViewBindings.findChildViewById(rootView, id);
      if (bannerLimit == null) {
        break missingId;
      }

      id = R.id.button_action;
      View buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.content_group;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.info_error_view;
      ConstraintLayout infoErrorView = ViewBindings.findChildViewById(rootView, id);
      if (infoErrorView == null) {
        break missingId;
      }

      id = R.id.logo;
      FrameLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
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

      id = R.id.sell;
      View sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      id = R.id.shimmer_group;
      ShimmerFrameLayout shimmerGroup = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.warning_info;
      TextView warningInfo = ViewBindings.findChildViewById(rootView, id);
      if (warningInfo == null) {
        break missingId;
      }

      return new FragmentSellGiftBinding((LinearLayout) rootView, accounts, amountValue, background, bannerLimit, buttonAction, contentGroup, description, infoErrorView, logo, price, priceValue, resultValue, sell, shimmerGroup, title, toolbar, warningInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
