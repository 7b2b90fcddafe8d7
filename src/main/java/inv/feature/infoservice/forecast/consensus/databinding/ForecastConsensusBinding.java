package inv.feature.infoservice.forecast.consensus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code forecast_consensus}.
 */
public final class ForecastConsensusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View aboutCompany;

  @NonNull
  public final EditText assetInPortfolioContainer;

  @NonNull
  public final View baseChart;

  @NonNull
  public final View bondDetails;

  @NonNull
  public final View bondYield;

  @NonNull
  public final View buy;

  @NonNull
  public final View candlePeriod;

  // The layout holds a inv.feature.instrument.overview.presentation.view.InstrumentDetailsView; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout compositionWidget;

  @NonNull
  public final View dailyStatistics;

  @NonNull
  public final View esg;

  @NonNull
  public final TextView highlightInfo;

  @NonNull
  public final TextView includedInfoBanner;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final EditText marketData;

  @NonNull
  public final View maxDashboard;

  @NonNull
  public final View minDashboard;

  @NonNull
  public final View miniDom;

  @NonNull
  public final View naufor;

  @NonNull
  public final View obbeBex;

  @NonNull
  public final View promotion;

  @NonNull
  public final View quoteDiff;

  @NonNull
  public final TextView quotesAdditionalTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View sell;

  @NonNull
  public final View serviceBanner;

  @NonNull
  public final View skeletonChart;

  @NonNull
  public final View tradingSchedule;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View velnoTro;

  private ForecastConsensusBinding(@NonNull LinearLayout rootView, @NonNull View aboutCompany, @NonNull EditText assetInPortfolioContainer, @NonNull View baseChart, @NonNull View bondDetails, @NonNull View bondYield, @NonNull View buy, @NonNull View candlePeriod, @NonNull ConstraintLayout compositionWidget, @NonNull View dailyStatistics, @NonNull View esg, @NonNull TextView highlightInfo, @NonNull TextView includedInfoBanner, @NonNull ImageView ivAction, @NonNull EditText marketData, @NonNull View maxDashboard, @NonNull View minDashboard, @NonNull View miniDom, @NonNull View naufor, @NonNull View obbeBex, @NonNull View promotion, @NonNull View quoteDiff, @NonNull TextView quotesAdditionalTitle, @NonNull NestedScrollView scrollView, @NonNull View sell, @NonNull View serviceBanner, @NonNull View skeletonChart, @NonNull View tradingSchedule, @NonNull TextView tvName, @NonNull View velnoTro) {
    this.rootView = rootView;
    this.aboutCompany = aboutCompany;
    this.assetInPortfolioContainer = assetInPortfolioContainer;
    this.baseChart = baseChart;
    this.bondDetails = bondDetails;
    this.bondYield = bondYield;
    this.buy = buy;
    this.candlePeriod = candlePeriod;
    this.compositionWidget = compositionWidget;
    this.dailyStatistics = dailyStatistics;
    this.esg = esg;
    this.highlightInfo = highlightInfo;
    this.includedInfoBanner = includedInfoBanner;
    this.ivAction = ivAction;
    this.marketData = marketData;
    this.maxDashboard = maxDashboard;
    this.minDashboard = minDashboard;
    this.miniDom = miniDom;
    this.naufor = naufor;
    this.obbeBex = obbeBex;
    this.promotion = promotion;
    this.quoteDiff = quoteDiff;
    this.quotesAdditionalTitle = quotesAdditionalTitle;
    this.scrollView = scrollView;
    this.sell = sell;
    this.serviceBanner = serviceBanner;
    this.skeletonChart = skeletonChart;
    this.tradingSchedule = tradingSchedule;
    this.tvName = tvName;
    this.velnoTro = velnoTro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastConsensusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastConsensusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forecast_consensus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastConsensusBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.about_company;
      View aboutCompany = ViewBindings.findChildViewById(rootView, id);
      if (aboutCompany == null) {
        break missingId;
      }

      id = R.id.asset_in_portfolio_container;
      EditText assetInPortfolioContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetInPortfolioContainer == null) {
        break missingId;
      }

      id = R.id.base_chart;
      View baseChart = ViewBindings.findChildViewById(rootView, id);
      if (baseChart == null) {
        break missingId;
      }

      id = R.id.bond_details;
      View bondDetails = ViewBindings.findChildViewById(rootView, id);
      if (bondDetails == null) {
        break missingId;
      }

      id = R.id.bond_yield;
      View bondYield = ViewBindings.findChildViewById(rootView, id);
      if (bondYield == null) {
        break missingId;
      }

      id = R.id.buy;
      View buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.candle_period;
      View candlePeriod = ViewBindings.findChildViewById(rootView, id);
      if (candlePeriod == null) {
        break missingId;
      }

      id = R.id.composition_widget;
      ConstraintLayout compositionWidget = ViewBindings.findChildViewById(rootView, id);
      if (compositionWidget == null) {
        break missingId;
      }

      id = R.id.daily_statistics;
      View dailyStatistics = ViewBindings.findChildViewById(rootView, id);
      if (dailyStatistics == null) {
        break missingId;
      }

      id = R.id.esg;
      View esg = ViewBindings.findChildViewById(rootView, id);
      if (esg == null) {
        break missingId;
      }

      id = R.id.highlight_info;
      TextView highlightInfo = ViewBindings.findChildViewById(rootView, id);
      if (highlightInfo == null) {
        break missingId;
      }

      id = R.id.included_info_banner;
      TextView includedInfoBanner = ViewBindings.findChildViewById(rootView, id);
      if (includedInfoBanner == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.market_data;
      EditText marketData = ViewBindings.findChildViewById(rootView, id);
      if (marketData == null) {
        break missingId;
      }

      id = R.id.max_dashboard;
      View maxDashboard = ViewBindings.findChildViewById(rootView, id);
      if (maxDashboard == null) {
        break missingId;
      }

      id = R.id.min_dashboard;
      View minDashboard = ViewBindings.findChildViewById(rootView, id);
      if (minDashboard == null) {
        break missingId;
      }

      id = R.id.mini_dom;
      View miniDom = ViewBindings.findChildViewById(rootView, id);
      if (miniDom == null) {
        break missingId;
      }

      id = R.id.naufor;
      View naufor = ViewBindings.findChildViewById(rootView, id);
      if (naufor == null) {
        break missingId;
      }

      id = R.id.obbe_bex;
      View obbeBex = ViewBindings.findChildViewById(rootView, id);
      if (obbeBex == null) {
        break missingId;
      }

      id = R.id.promotion;
      View promotion = ViewBindings.findChildViewById(rootView, id);
      if (promotion == null) {
        break missingId;
      }

      id = R.id.quote_diff;
      View quoteDiff = ViewBindings.findChildViewById(rootView, id);
      if (quoteDiff == null) {
        break missingId;
      }

      id = R.id.quotes_additional_title;
      TextView quotesAdditionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (quotesAdditionalTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sell;
      View sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      id = R.id.service_banner;
      View serviceBanner = ViewBindings.findChildViewById(rootView, id);
      if (serviceBanner == null) {
        break missingId;
      }

      id = R.id.skeleton_chart;
      View skeletonChart = ViewBindings.findChildViewById(rootView, id);
      if (skeletonChart == null) {
        break missingId;
      }

      id = R.id.trading_schedule;
      View tradingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tradingSchedule == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.velno_tro;
      View velnoTro = ViewBindings.findChildViewById(rootView, id);
      if (velnoTro == null) {
        break missingId;
      }

      return new ForecastConsensusBinding((LinearLayout) rootView, aboutCompany, assetInPortfolioContainer, baseChart, bondDetails, bondYield, buy, candlePeriod, compositionWidget, dailyStatistics, esg, highlightInfo, includedInfoBanner, ivAction, marketData, maxDashboard, minDashboard, miniDom, naufor, obbeBex, promotion, quoteDiff, quotesAdditionalTitle, scrollView, sell, serviceBanner, skeletonChart, tradingSchedule, tvName, velnoTro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
