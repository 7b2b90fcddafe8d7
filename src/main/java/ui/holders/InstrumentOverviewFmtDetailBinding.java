/*
 * Gathers the views of the instrument overview page: the chart with its period picker and shimmer
 * placeholders, the quote texts, the mini order book, banners, the bond and statistics blocks, and
 * the embedded fragment containers. inflate creates the view tree and hands its root to bind. bind
 * leaves the whole lookup to InstrumentDetailBindingFactory, which calls the public constructor.
 * Several views are stored twice, once under a layout name and once under the name their
 * collectors use, so both fields point at one view object and a change made through either is seen
 * through the other.
 */
package ui.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.binding.views.ListItemBinding;
import inv.achart.CandleChartView;
import inv.achart.period.ChartPeriodView;
import inv.feature.instrument.overview.presentation.InstrumentDetailBindingFactory;
import inv.feature.instrument.overview.presentation.view.InstrumentBondDetailsView;
import inv.feature.instrument.overview.presentation.view.InstrumentDailyStatisticsView;
import inv.feature.instrument.overview.presentation.view.InstrumentDetailsView;
import inv.feature.instrument.overview.presentation.view.ServiceBannerView;
import inv.feature.promotions.api.presentation.view.NewPromotionInAssetView;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.icon.DesignIconStack;

/**
 * View binding for layout {@code instrument_overview_fmt_detail}; {@link #bind} looks the views up
 * through the overview's InstrumentDetailBindingFactory.
 */
public final class InstrumentOverviewFmtDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FragmentContainerView assetInPortfolioFragment;

  @NonNull
  public final TextView bondYieldValue;

  @NonNull
  public final ConstraintLayout bondYieldIndicator;

  @NonNull
  public final CandleChartView chart;

  @NonNull
  public final ChartPeriodView chartPeriod;

  @NonNull
  public final ShimmerFrameLayout containerChartShimmer;

  @NonNull
  public final FragmentContainerView melteNorFragment;

  @NonNull
  public final DesignIconStack obbeBexIcons;

  @NonNull
  public final View emptySpaceForButtons;

  @NonNull
  public final ListItemBinding errorPlug;

  @NonNull
  public final InstrumentBondDetailsView bondDetails;

  @NonNull
  public final InstrumentDailyStatisticsView dailyStatisticsView;

  /** The day statistics block's error stub, shown in its place when the statistics fail to load. */
  @NonNull
  public final ViewBinding dailyStatisticsError;

  @NonNull
  public final InstrumentDetailsView instrumentDetails;

  @NonNull
  public final ItemMiniDomBinding itemMiniDom;

  @NonNull
  public final TextView naufor;

  @NonNull
  public final ServiceBannerView otcBanner;

  @NonNull
  public final NewPromotionInAssetView promotionInAssetView;

  @NonNull
  public final ServiceBannerView serviceBanner;

  @NonNull
  public final CandleChartView shimmerChart;

  @NonNull
  public final TextView textChartAdditionalTitle;

  @NonNull
  public final TextView textChartCurrent;

  @NonNull
  public final View textChartCurrentShimmer;

  @NonNull
  public final TextView textChartDelta;

  @NonNull
  public final View textChartDeltaShimmer;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textPagingError;

  /** The quote rows and the additional title under the names their collectors use. */
  @NonNull
  public final TextView quoteText;

  @NonNull
  public final View quoteLoader;

  @NonNull
  public final TextView quoteChangeText;

  @NonNull
  public final View quoteChangeLoader;

  @NonNull
  public final TextView additionalTitle;

  @NonNull
  public final ItemMiniDomBinding miniDom;

  /**
   * Apart from the day statistics error stub, which it looks up itself, the constructor only
   * stores what the factory passes. Some parameter names differ from the field names they fill:
   * bondYield goes into bondYieldValue, errorBanner into errorPlug, and disObbeBex into
   * obbeBexIcons.
   */
  public InstrumentOverviewFmtDetailBinding(@NonNull NestedScrollView rootView, @NonNull FragmentContainerView assetInPortfolioFragment, @NonNull TextView bondYield, @NonNull ConstraintLayout bondYieldContainer, @NonNull CandleChartView chart, @NonNull ChartPeriodView chartPeriod, @NonNull ShimmerFrameLayout containerChartShimmer, @NonNull FragmentContainerView melteNorFragment, @NonNull DesignIconStack disObbeBex, @NonNull View emptySpaceForButtons, @NonNull ListItemBinding errorBanner, @NonNull InstrumentBondDetailsView instrumentBondDetails, @NonNull InstrumentDailyStatisticsView instrumentDailyStatistics, @NonNull InstrumentDetailsView instrumentDetails, @NonNull ItemMiniDomBinding itemMiniDom, @NonNull TextView naufor, @NonNull ServiceBannerView otcBanner, @NonNull NewPromotionInAssetView promotionView, @NonNull ServiceBannerView serviceBanner, @NonNull CandleChartView shimmerChart, @NonNull TextView textChartAdditionalTitle, @NonNull TextView textChartCurrent, @NonNull View textChartCurrentShimmer, @NonNull TextView textChartDelta, @NonNull View textChartDeltaShimmer, @NonNull TextView textError, @NonNull TextView textPagingError) {
    this.rootView = rootView;
    this.assetInPortfolioFragment = assetInPortfolioFragment;
    this.bondYieldValue = bondYield;
    this.bondYieldIndicator = bondYieldContainer;
    this.chart = chart;
    this.chartPeriod = chartPeriod;
    this.containerChartShimmer = containerChartShimmer;
    this.melteNorFragment = melteNorFragment;
    this.obbeBexIcons = disObbeBex;
    this.emptySpaceForButtons = emptySpaceForButtons;
    this.errorPlug = errorBanner;
    this.bondDetails = instrumentBondDetails;
    this.dailyStatisticsView = instrumentDailyStatistics;
    // This uses the root's own findViewById, so the stub may sit at any depth under the root.
    // Construction fails here, rather than at first use, when the layout has no such id.
    View dailyStatisticsErrorView = rootView.findViewById(R.id.dailyStatisticsError);
    if (dailyStatisticsErrorView == null) {
      // The message carries the id's full resource name, of the form package:id/entry, so the
      // exception names the missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.dailyStatisticsError)));
    }
    // ViewBinding declares getRoot as its only method, so this lambda is a binding whose root is
    // the stub view itself.
    this.dailyStatisticsError = () -> dailyStatisticsErrorView;
    this.instrumentDetails = instrumentDetails;
    this.itemMiniDom = itemMiniDom;
    this.naufor = naufor;
    this.otcBanner = otcBanner;
    this.promotionInAssetView = promotionView;
    this.serviceBanner = serviceBanner;
    this.shimmerChart = shimmerChart;
    this.textChartAdditionalTitle = textChartAdditionalTitle;
    this.textChartCurrent = textChartCurrent;
    this.textChartCurrentShimmer = textChartCurrentShimmer;
    this.textChartDelta = textChartDelta;
    this.textChartDeltaShimmer = textChartDeltaShimmer;
    this.textError = textError;
    this.textPagingError = textPagingError;
    // The aliases reuse the constructor's parameters, so quoteText is textChartCurrent,
    // quoteLoader is textChartCurrentShimmer, and so on for each pair. Each pair is the same
    // object, not a copy.
    this.quoteText = textChartCurrent;
    this.quoteLoader = textChartCurrentShimmer;
    this.quoteChangeText = textChartDelta;
    this.quoteChangeLoader = textChartDeltaShimmer;
    this.additionalTitle = textChartAdditionalTitle;
    this.miniDom = itemMiniDom;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and is left unattached.
   */
  @NonNull
  public static InstrumentOverviewFmtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentOverviewFmtDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, because inflating with true
    // would return the parent while bind needs the page root. The parent still supplies layout
    // params. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.instrument_overview_fmt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Hands the whole lookup to the factory's singleton instance, so the rules for missing views are
   * those of InstrumentDetailBindingFactory.
   */
  @NonNull
  public static InstrumentOverviewFmtDetailBinding bind(@NonNull View rootView) {
    return InstrumentDetailBindingFactory.INSTANCE.invoke(rootView);
  }
}
