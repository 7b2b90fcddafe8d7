/*
 * Shows one section of the portfolio screen: the margin status, drawn from a view model that is
 * built only when first needed. The constructor stores its collaborators and wraps the view model
 * producer in a Kotlin lazy holder. It also builds a HeaderedItemList, hands it to history.remove,
 * refreshes its visibility and keeps it as subscriptions. When the delegate is attached, it clears
 * that list and passes the view model to showMarginStatus. getDependencies supplies the single DI
 * module that the section needs.
 */
package inv.feature.margintrade.detail.impl.presentation.portfolio;

import app.cells.HeaderedItemList;
import app.history6.HistoryBase;
import util.time.DateFormatters;

import app.di.module.DiModule;
import inv.feature.obbebex.detail.api.composite.PortfolioObbeBexSection;
import inv.feature.obbebex.detail.impl.analytics.ObbeBexDetailAnalyticsPlugin;
import inv.feature.margintrade.detail.impl.domain.model.MarginStatus;
import inv.feature.obbebex.detail.impl.presentation.portfolio.PortfolioMainFragmentLookup;
import inv.feature.obbebex.detail.impl.presentation.portfolio.SpecialViewModelProducer;
import inv.library.composite.ui.CompositeFragmentDelegate;
import inv.library.composite.ui.CompositeHost;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.LazyThreadSafetyMode;

import navigation.NavigationTarget;
import obbebex.ObbeBexDetailModule;
import portfoliomargin.PortfolioObbeBexViewModel;

public final class PortfolioObbeBexSectionDelegate extends CompositeFragmentDelegate {
   public final CompositeHost fragment;
   // The section's title and description for each margin status that it names.
   public final Map<MarginStatus, PortfolioObbeBexSection.StatusData> statusIcons;
   public final NavigationTarget formatter;
   public final ObbeBexDetailAnalyticsPlugin analyticsPlugin;
   public final HeaderedItemList subscriptions;
   // The section's view model, shared through the portfolio fragment's store.
   public final Lazy<PortfolioObbeBexViewModel> viewModel;

   public PortfolioObbeBexSectionDelegate(HistoryBase history, CompositeHost fragment, LinkedHashMap statusIcons, NavigationTarget formatter, ObbeBexDetailAnalyticsPlugin analyticsPlugin) {
      super(fragment);
      this.fragment = fragment;
      this.statusIcons = statusIcons;
      this.formatter = formatter;
      this.analyticsPlugin = analyticsPlugin;
      // The section view model is set up lazily.
      PortfolioMainFragmentLookup viewModelFactory = new PortfolioMainFragmentLookup(this);
      // With LazyThreadSafetyMode.NONE, no locking guards the first getValue call. Kotlin leaves
      // the result undefined if two threads reach it at once.
      this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new SpecialViewModelProducer(viewModelFactory, this));
      HeaderedItemList itemList = new HeaderedItemList();
      history.remove(itemList);
      itemList.refreshVisibility();
      this.subscriptions = itemList;
   }

   @Override
   public final void onAttachDelegate() {
      // Clearing first means every attach starts showMarginStatus from an empty subscriptions
      // list, even when the delegate is attached again.
      this.subscriptions.clear();
      // getValue builds the view model here on the first attach and returns the same instance on
      // later ones.
      PortfolioMarginStatusKt.showMarginStatus(this, this.viewModel.getValue());
   }

   /** The view model and its margin status source live in the margin trade detail feature's scope. */
   @Override
   public List<DiModule> getDependencies() {
      // The result is a one-element list.
      return CollectionsKt.listOf(ObbeBexDetailModule.INSTANCE);
   }
}
