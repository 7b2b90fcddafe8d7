/*
 * Holds the views of fmt_trade_buy under a ConstraintLayout root. These include an app bar with a
 * collapsing toolbar, four AmountTextInputField inputs, a continue button, empty and no-markets
 * panels with their texts and buttons, notices and totals, and a page indicator with a ViewPager2.
 * It also holds three nested bindings. Both inflate overloads end in bind, which passes the root
 * to BuyFragmentBinding.INSTANCE and returns whatever that call returns. Unlike the other holders
 * in this package, the constructor is public, so code outside this class can build an instance
 * directly.
 */
package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.binding.views.FrameBinding2;
import app.ui.binding2.SwitchableRootBinding;
import inv.design.components.editable.AmountTextInputField;
import inv.design.view.errors.ErrorWithRefreshView;
import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.view.trade.BuyFragmentBinding;
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator;

/**
 * View binding for layout {@code fmt_trade_buy}. The views are looked up by BuyFragmentBinding,
 * in the order of this constructor.
 */
public final class FmtTradeBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The account area is split into a shimmer frame and the accounts block, kept as separate
   * fields.
   */
  @NonNull
  public final FrameLayout accountShimmer;

  @NonNull
  public final LinearLayout accountsBlock;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * atLot, atMoney, atOrder and atPercent all share this type, so only the field name tells them
   * apart.
   */
  @NonNull
  public final AmountTextInputField atLot;

  @NonNull
  public final AmountTextInputField atMoney;

  @NonNull
  public final AmountTextInputField atOrder;

  @NonNull
  public final AmountTextInputField atPercent;

  @NonNull
  public final Button bContinue;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FrameLayout ctlFl;

  @NonNull
  public final View ctlView;

  /**
   * emptyData is an ErrorWithRefreshView, while emptyDetail and noMarkets are plain LinearLayout
   * panels, each with its own button, title and subtitle fields.
   */
  @NonNull
  public final ErrorWithRefreshView emptyData;

  @NonNull
  public final LinearLayout emptyDetail;

  @NonNull
  public final Button emptyDetailButton;

  @NonNull
  public final TextView emptyDetailSubtitle;

  @NonNull
  public final TextView emptyDetailTitle;

  @NonNull
  public final StretchPageIndicator indicator;

  @NonNull
  public final LinearLayout noMarkets;

  @NonNull
  public final Button noMarketsButton;

  @NonNull
  public final TextView noMarketsSubtitle;

  @NonNull
  public final TextView noMarketsTitle;

  @NonNull
  public final RelativeLayout orderBlock;

  /**
   * progress, vInstrument and vTradeInfo hold nested bindings (FrameBinding2,
   * SwitchableRootBinding, TradeInfoBinding), not views; their children are reached through those
   * bindings.
   */
  @NonNull
  public final FrameBinding2 progress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNoticeNegative;

  @NonNull
  public final TextView tvOtcNotice;

  @NonNull
  public final TextView tvTitleAccount;

  @NonNull
  public final TextView tvTotal;

  /**
   * vDepthOfMarket and vTotalContainer share the root's ConstraintLayout type but are separate
   * child views.
   */
  @NonNull
  public final ConstraintLayout vDepthOfMarket;

  @NonNull
  public final SwitchableRootBinding vInstrument;

  @NonNull
  public final ConstraintLayout vTotalContainer;

  @NonNull
  public final TradeInfoBinding vTradeInfo;

  @NonNull
  public final ViewPager2 viewPager2;

  public FmtTradeBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout accountShimmer,
      @NonNull LinearLayout accountsBlock,
      @NonNull AppBarLayout appBarLayout,
      @NonNull AmountTextInputField atLot,
      @NonNull AmountTextInputField atMoney,
      @NonNull AmountTextInputField atOrder,
      @NonNull AmountTextInputField atPercent,
      @NonNull Button bContinue,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FrameLayout ctlFl,
      @NonNull View ctlView,
      @NonNull ErrorWithRefreshView emptyData,
      @NonNull LinearLayout emptyDetail,
      @NonNull Button emptyDetailButton,
      @NonNull TextView emptyDetailSubtitle,
      @NonNull TextView emptyDetailTitle,
      @NonNull StretchPageIndicator indicator,
      @NonNull LinearLayout noMarkets,
      @NonNull Button noMarketsButton,
      @NonNull TextView noMarketsSubtitle,
      @NonNull TextView noMarketsTitle,
      @NonNull RelativeLayout orderBlock,
      @NonNull FrameBinding2 progress,
      @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvNotice,
      @NonNull TextView tvNoticeNegative,
      @NonNull TextView tvOtcNotice,
      @NonNull TextView tvTitleAccount,
      @NonNull TextView tvTotal,
      @NonNull ConstraintLayout vDepthOfMarket,
      @NonNull SwitchableRootBinding vInstrument,
      @NonNull ConstraintLayout vTotalContainer,
      @NonNull TradeInfoBinding vTradeInfo,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.accountShimmer = accountShimmer;
    this.accountsBlock = accountsBlock;
    this.appBarLayout = appBarLayout;
    this.atLot = atLot;
    this.atMoney = atMoney;
    this.atOrder = atOrder;
    this.atPercent = atPercent;
    this.bContinue = bContinue;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ctlFl = ctlFl;
    this.ctlView = ctlView;
    this.emptyData = emptyData;
    this.emptyDetail = emptyDetail;
    this.emptyDetailButton = emptyDetailButton;
    this.emptyDetailSubtitle = emptyDetailSubtitle;
    this.emptyDetailTitle = emptyDetailTitle;
    this.indicator = indicator;
    this.noMarkets = noMarkets;
    this.noMarketsButton = noMarketsButton;
    this.noMarketsSubtitle = noMarketsSubtitle;
    this.noMarketsTitle = noMarketsTitle;
    this.orderBlock = orderBlock;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvNotice = tvNotice;
    this.tvNoticeNegative = tvNoticeNegative;
    this.tvOtcNotice = tvOtcNotice;
    this.tvTitleAccount = tvTitleAccount;
    this.tvTotal = tvTotal;
    this.vDepthOfMarket = vDepthOfMarket;
    this.vInstrument = vInstrument;
    this.vTotalContainer = vTotalContainer;
    this.vTradeInfo = vTradeInfo;
    this.viewPager2 = viewPager2;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers get the root's layout methods without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtTradeBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtTradeBuyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root given to bind is always this layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.fmt_trade_buy, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtTradeBuyBinding bind(@NonNull View rootView) {
    // All view lookup is delegated. Whatever this call returns or throws passes straight to the
    // caller, including the inflate overloads.
    return BuyFragmentBinding.INSTANCE.invoke(rootView);
  }
}
