package inv.feature.margintrade.detail.impl.presentation.portfolio;

import app.cells.HeaderedItemList;
import app.history6.HistoryBase;
import util.time.DateFormatters;

import inv.feature.obbebex.detail.impl.analytics.ObbeBexDetailAnalyticsPlugin;
import inv.feature.margintrade.detail.impl.domain.model.MarginStatus;
import inv.feature.obbebex.detail.impl.presentation.portfolio.PortfolioMainFragmentLookup;
import inv.feature.obbebex.detail.impl.presentation.portfolio.SpecialViewModelProducer;
import inv.library.composite.ui.CompositeFragmentDelegate;
import inv.library.composite.ui.CompositeHost;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import navigation.NavigationTarget;

/**
 * Section delegate for margin trades on the portfolio screen. The view model is created lazily and
 * the item list is cleared on every attach.
 */
public final class PortfolioObbeBexSectionDelegate extends CompositeFragmentDelegate {
   public final CompositeHost fragment;
   public final Map<MarginStatus, Integer> statusIcons;
   public final NavigationTarget formatter;
   public final ObbeBexDetailAnalyticsPlugin analyticsPlugin;
   public final HeaderedItemList subscriptions;

   public PortfolioObbeBexSectionDelegate(HistoryBase history, CompositeHost fragment, LinkedHashMap statusIcons, NavigationTarget formatter, ObbeBexDetailAnalyticsPlugin analyticsPlugin) {
      super(fragment);
      this.fragment = fragment;
      this.statusIcons = statusIcons;
      this.formatter = formatter;
      this.analyticsPlugin = analyticsPlugin;
      // The section view model is set up lazily; the lazy holder itself is not kept.
      PortfolioMainFragmentLookup viewModelFactory = new PortfolioMainFragmentLookup(this);
      // LazyThreadSafetyMode.NONE adds no locking, so the lazy value must only be touched from one
      // thread.
      LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new SpecialViewModelProducer(viewModelFactory, this));
      HeaderedItemList itemList = new HeaderedItemList();
      history.remove(itemList);
      itemList.refreshVisibility();
      this.subscriptions = itemList;
   }

   @Override
   public final void onAttachDelegate() {
      // This runs on every attach, so items left over from an earlier attach are dropped before
      // the section starts again.
      this.subscriptions.clear();
   }
}
