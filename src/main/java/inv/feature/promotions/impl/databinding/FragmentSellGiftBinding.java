/*
 * Binds the views of the gift-selling screen: an accounts pager, the sell control, error and
 * shimmer views, two guidelines and an included instrument block. bind looks the views up under
 * the root in a fixed order. For the instrument block it hands the found view to
 * SellGiftInstrumentBinding.bind, so the outer binding carries a nested binding rather than a raw
 * view. A view missing at either level ends in a NullPointerException naming it, and no binding is
 * built.
 */
package inv.feature.promotions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField;

/**
 * An instance exists only once all ten view fields, including the nested instrument binding, have
 * been resolved.
 */
public final class FragmentSellGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 accounts;

  @NonNull
  public final View background;

  /**
   * Guidelines are zero-size ConstraintLayout helpers that other views are positioned against;
   * they are bound like any other view.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final DesignErrorWithButtonView infoErrorView;

  /**
   * A binding, not a view: its own getRoot() gives the included block's LinearLayout.
   */
  @NonNull
  public final SellGiftInstrumentBinding instrument;

  @NonNull
  public final DesignSpinnerButtonField sell;

  @NonNull
  public final ShimmerFrameLayout shimmerGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Guideline topGuideline;

  private FragmentSellGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 accounts,
      @NonNull View background, @NonNull Guideline bottomGuideline,
      @NonNull LinearLayout contentGroup, @NonNull DesignErrorWithButtonView infoErrorView,
      @NonNull SellGiftInstrumentBinding instrument, @NonNull DesignSpinnerButtonField sell,
      @NonNull ShimmerFrameLayout shimmerGroup, @NonNull MaterialToolbar toolbar,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.accounts = accounts;
    this.background = background;
    this.bottomGuideline = bottomGuideline;
    this.contentGroup = contentGroup;
    this.infoErrorView = infoErrorView;
    this.instrument = instrument;
    this.sell = sell;
    this.shimmerGroup = shimmerGroup;
    this.toolbar = toolbar;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellGiftBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; calling this with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sell_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellGiftBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the first view not found.
    int id;
    missingId: {
      id = R.id.accounts;
      ViewPager2 accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.content_group;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.info_error_view;
      DesignErrorWithButtonView infoErrorView = ViewBindings.findChildViewById(rootView, id);
      if (infoErrorView == null) {
        break missingId;
      }

      id = R.id.instrument;
      // Found as a plain View because the nested bind does its own typing.
      View instrument = ViewBindings.findChildViewById(rootView, id);
      if (instrument == null) {
        break missingId;
      }
      // The nested bind runs before the outer lookups continue. If a view inside the block is
      // missing, it throws its own exception naming that inner id, and sell, shimmer_group,
      // toolbar and top_guideline are never looked up. It also requires the view found as
      // instrument to be a LinearLayout.
      SellGiftInstrumentBinding binding_instrument = SellGiftInstrumentBinding.bind(instrument);

      id = R.id.sell;
      DesignSpinnerButtonField sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      id = R.id.shimmer_group;
      ShimmerFrameLayout shimmerGroup = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentSellGiftBinding((ConstraintLayout) rootView, accounts, background,
          bottomGuideline, contentGroup, infoErrorView, binding_instrument, sell, shimmerGroup,
          toolbar, topGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
