package inv.feature.instrument.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_main_fmt_detail}.
 */
public final class InstrumentMainFmtDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionButtonsLayout;

  @NonNull
  public final View actionFavourite;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View barrierBottom;

  @NonNull
  public final ImageView blurredView;

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final MaterialButton btnHowToBuy;

  @NonNull
  public final MaterialButton btnOpenAccountOrAuthorize;

  @NonNull
  public final MaterialButton btnSell;

  @NonNull
  public final View buttonsPanel;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ViewPager2 detailViewPager;

  @NonNull
  public final RecyclerView instrumentTabs;

  // The layout holds a inv.feature.instrument.core.ui.InstrumentErrorView; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout instrumentError;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final View noQualBottomBar;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final RecyclerView tabList;

  // The layout holds a inv.design.view.text.MarqueeIntervalTextView; typed here by the supertype that the build compiles.
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private InstrumentMainFmtDetailBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionButtonsLayout, @NonNull View actionFavourite, @NonNull AppBarLayout appBarLayout, @NonNull View barrierBottom, @NonNull ImageView blurredView, @NonNull MaterialButton btnBuy, @NonNull MaterialButton btnHowToBuy, @NonNull MaterialButton btnOpenAccountOrAuthorize, @NonNull MaterialButton btnSell, @NonNull View buttonsPanel, @NonNull LinearLayout contentGroup, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewPager2 detailViewPager, @NonNull RecyclerView instrumentTabs, @NonNull ConstraintLayout instrumentError, @NonNull ProgressBar loading, @NonNull View noQualBottomBar, @NonNull TextView subTitle, @NonNull RecyclerView tabList, @NonNull AppCompatTextView title, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionButtonsLayout = actionButtonsLayout;
    this.actionFavourite = actionFavourite;
    this.appBarLayout = appBarLayout;
    this.barrierBottom = barrierBottom;
    this.blurredView = blurredView;
    this.btnBuy = btnBuy;
    this.btnHowToBuy = btnHowToBuy;
    this.btnOpenAccountOrAuthorize = btnOpenAccountOrAuthorize;
    this.btnSell = btnSell;
    this.buttonsPanel = buttonsPanel;
    this.contentGroup = contentGroup;
    this.coordinatorLayout = coordinatorLayout;
    this.detailViewPager = detailViewPager;
    this.instrumentTabs = instrumentTabs;
    this.instrumentError = instrumentError;
    this.loading = loading;
    this.noQualBottomBar = noQualBottomBar;
    this.subTitle = subTitle;
    this.tabList = tabList;
    this.title = title;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentMainFmtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentMainFmtDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instrument_main_fmt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentMainFmtDetailBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.actionButtonsLayout;
      LinearLayout actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.action_favourite;
      View actionFavourite = ViewBindings.findChildViewById(rootView, id);
      if (actionFavourite == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      View barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.blurredView;
      ImageView blurredView = ViewBindings.findChildViewById(rootView, id);
      if (blurredView == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      MaterialButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnHowToBuy;
      MaterialButton btnHowToBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToBuy == null) {
        break missingId;
      }

      id = R.id.btnOpenAccountOrAuthorize;
      MaterialButton btnOpenAccountOrAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAccountOrAuthorize == null) {
        break missingId;
      }

      id = R.id.btnSell;
      MaterialButton btnSell = ViewBindings.findChildViewById(rootView, id);
      if (btnSell == null) {
        break missingId;
      }

      id = R.id.buttons_panel;
      View buttonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.detailViewPager;
      ViewPager2 detailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (detailViewPager == null) {
        break missingId;
      }

      id = R.id.instrumentTabs;
      RecyclerView instrumentTabs = ViewBindings.findChildViewById(rootView, id);
      if (instrumentTabs == null) {
        break missingId;
      }

      id = R.id.instrument_error;
      ConstraintLayout instrumentError = ViewBindings.findChildViewById(rootView, id);
      if (instrumentError == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.no_qual_bottom_bar;
      View noQualBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (noQualBottomBar == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tab_list;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new InstrumentMainFmtDetailBinding((FrameLayout) rootView, actionButtonsLayout, actionFavourite, appBarLayout, barrierBottom, blurredView, btnBuy, btnHowToBuy, btnOpenAccountOrAuthorize, btnSell, buttonsPanel, contentGroup, coordinatorLayout, detailViewPager, instrumentTabs, instrumentError, loading, noQualBottomBar, subTitle, tabList, title, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
