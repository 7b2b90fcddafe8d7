/*
 * Shows a list of exchange-traded fund instruments on top of the shared instruments-list fragment,
 * using a view model and an EtfSection config taken from the fragment's Koin scope. Screen
 * arguments come from the "convey_screen" parcelable and supply the screen name and selection
 * mode. Loading starts in onCreate, and onViewCreated sets the toolbar title from the config. The
 * adapter combines instrument rows, an optional hint banner and an empty-state row whose refresh
 * calls the view model. Banner taps either open a tutorial or hide the banner, both in the gate
 * and in the list already shown.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.view.fund

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import bpif.ui.BannerViewHolder
import bpif.ui.MarketAdapter
import bpif.ui.UpdateViewHolder
import app.market.list.AllInstrumentsFilter as BannerItem
import app.market.list.EmptyFilterItem as EmptyItem
import feature.config.EtfSection
import instrument.view.InstrumentViewState
import instrument.view.ItemMarker
import inv.coreui.adapter.BaseAdapter
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.feature.market.search.api.domain.model.SelectionMode
import app.bundle.BundleCompat
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.di.MarketBpifFeatureApi
import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.doman.analytics.MarketAnalyticsTab
import ru.melrano.sberinvestor.market.presentation.fund.BpifListViewModel
import ru.melrano.sberinvestor.market.presentation.navigation.BpifListScreen
import ru.melrano.sberinvestor.market.view.MarketItemsAdapter
import ru.melrano.sberinvestor.market.view.base.BaseInstrumentsListFragment
import inv.di.android.fragmentScope
import share.app.navigation.TutorialsScreen
import app.currency3.UiHelpers
import unnamed.findConveyRouterInParents
import unnamed.inflate
import unnamed.navigateForward
import org.koin.androidx.viewmodel.resolveViewModel

class BpifListFragment : BaseInstrumentsListFragment<ItemMarker>() {

	override val dependencies: List<MarketBpifFeatureApi> = listOf(MarketBpifFeatureApi.instance)

	/**
	 * requireArguments throws when the fragment has no arguments, and requireNotNull throws when
	 * the parcelable is missing. The lazy is unsynchronized, so it must be read from a single
	 * thread.
	 */
	private val screenData: BpifListScreen by lazy(LazyThreadSafetyMode.NONE) {
		requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", BpifListScreen::class.java))
	}

	override val screenName: String?
		get() = screenData.from

	override val scopeType: MarketScopeType = MarketScopeType.Bpif

	override val analyticsTab: MarketAnalyticsTab
		get() = MarketAnalyticsTab.BPIF

	override val selectionMode: SelectionMode
		get() = screenData.selectionMode

	/**
	 * Resolved through the fragment's own viewModelStore and Koin scope, so it is created on first
	 * access and then reused for as long as that store lives.
	 */
	override val viewModel: BpifListViewModel by lazy(LazyThreadSafetyMode.NONE) {
		val store = viewModelStore
		val extras = defaultViewModelCreationExtras
		val koinScope = scope
		resolveViewModel(BpifListViewModel::class, store, null, extras, null, koinScope, null)
	}

	/**
	 * Kept as a Lazy so the config is fetched only on first use, by the adapter or the title.
	 * Koin's get throws when the scope has no EtfSection definition.
	 */
	private val featureConfig: Lazy<EtfSection> = lazy(LazyThreadSafetyMode.NONE) {
		scope.get(EtfSection::class, null, null)
	}

	init {
		// Reads the view lifecycle owner LiveData; the value is not used.
		viewLifecycleOwnerLiveData
	}

	/**
	 * Built on first access, so featureConfig is read then. When
	 * the config has no description, the banner delegate is null and listOfNotNull drops it, so
	 * banner items have no view holder.
	 */
	private val marketAdapter: MarketAdapter by lazy(LazyThreadSafetyMode.NONE) {
		// Instrument taps are posted with postValue, so observers get them later on the main
		// thread and not during the click.
		MarketAdapter(
		MarketItemsAdapter(
			{ item: InstrumentViewState ->
				viewModel.mutableInstrumentEvents.postValue(item)
			},
			null, false
		),
		listOfNotNull(
			featureConfig.value.description?.let { description ->
				FunctionalAdapterDelegate<BannerItem, Any, BannerViewHolder>(
					{ parent: ViewGroup ->
						BannerViewHolder(
							parent.inflate(R.layout.fmt_bpif_hint_banner, parent, false),
							description,
							::onHintBannerClick,
							::onCloseHintBannerClick
						)
					},
					{ item -> item is BannerItem }
				)
			},
			FunctionalAdapterDelegate<EmptyItem, Any, UpdateViewHolder>(
				{ parent: ViewGroup ->
					UpdateViewHolder(parent.inflate(R.layout.fmt_bpif_empty_view, parent, false)) { viewModel.refresh() }
				},
				{ item -> item is EmptyItem }
			)
		)
		)
	}

	override val adapter: BaseAdapter<Any>
		get() = marketAdapter

	override fun openInstrumentDetails(isin: String) {
		// Pushes the detail screen for the given ISIN onto the nearest router found among the
		// parent fragments.
		findConveyRouterInParents().navigateForward(InstrumentDetailMainScreen(isin))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Loads once per fragment instance, not on each view recreation.
		viewModel.load()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The same title is announced for accessibility, because changing the toolbar title alone
		// is not read aloud.
		val title = featureConfig.value.title
		toolbar.title = title
		toolbar.announceForAccessibility(title)
		viewModel.mutableIsEnabled.value = false
		viewModel.mutableIsLoading.value = false
	}

	private fun onHintBannerClick() {
		UiHelpers.openTutorial(this, TutorialsScreen.ProductScreen(7))
	}

	// Hides the hint banner and drops it from the current list.
	private fun onCloseHintBannerClick() {
		viewModel.bpifGate.hideHintBanner()
		// Works on a copy of the items the presenter currently shows. remove drops only the first
		// match, and when no banner is present the unchanged list is still set again.
		val items = marketAdapter.presenter.items.toMutableList()
		items.remove(BannerItem.INSTANCE)
		marketAdapter.setItems(items)
	}
}
