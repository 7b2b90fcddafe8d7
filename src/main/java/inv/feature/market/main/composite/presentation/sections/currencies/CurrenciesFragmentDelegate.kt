/*
 * Shows a section's currency quotes in a list cell and sends analytics events when the list leaves
 * or enters its loading state. The init block attaches a HeaderedItemList adapter to the host cell
 * and forwards its view events. When the host is destroyed, one coroutine streams market data for
 * the section's securities into the view model's items, and another renders the view model's
 * couponsSharedFlow. Pausing the host cancels the streaming job.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.main.composite.presentation.sections.currencies

import androidx.lifecycle.viewModelScope
import app.cells.HeaderedItemList
import events.setOnViewEventListener
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import instrument.couponsui.CouponsViewModel as CurrenciesViewModel
import inv.feature.market.main.composite.data.model.section.CurrenciesSection
import inv.feature.market.main.composite.di.MarketMainCompositeFeatureImpl
import inv.feature.market.main.composite.domain.model.dynamic.Securities
import inv.feature.market.main.composite.domain.model.dynamic.Security
import inv.feature.market.main.composite.presentation.cell.currency.CurrencyCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import java.math.BigDecimal
import kotlinx.coroutines.launch
import app.cms.IndexCurrencyVO
import org.koin.androidx.viewmodel.resolveViewModel
import portfolios.ReadyPortfoliosChecker
import tracking.MarketAnalytics

internal class CurrenciesFragmentDelegate(
	host: CompositeHost,
	history: HistoryBase,
	private val data: CurrenciesSection.Data
) : CompositeFragmentDelegate(host) {

	override val dependencies = listOf(MarketMainCompositeFeatureImpl)

	/**
	 * Each lazy dependency is resolved on first access from the Koin scope; NONE mode adds no
	 * locking.
	 */
	internal val analytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<MarketAnalytics>() }
	private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
		resolveViewModel(
			CurrenciesViewModel::class,
			viewModelStore,
			null,
			host.fragment.defaultViewModelCreationExtras,
			null,
			scope,
			null
		)
	}
	internal val repository by lazy(LazyThreadSafetyMode.NONE) { scope.get<ReadyPortfoliosChecker>() }

	private companion object {
		/**
		 * Each event fires at most once per delegate, because loadingShown guards the first true
		 * and loadingHidden the first false. For example, the sequence true, true, false, true
		 * tracks one error event and then one show event.
		 */
		fun CurrenciesFragmentDelegate.applyLoadingState(loadingState: Boolean) {
			when {
				loadingState && !loadingShown -> {
					analytics.trackCurrenciesError()
					loadingShown = true
				}
				loadingState.not() -> {
					if (!loadingHidden) {
						analytics.trackCurrenciesShow()
						loadingHidden = true
					}
				}
			}
		}
	}

	private var loadingHidden = false
	private var loadingShown = false

	private val adapter = HeaderedItemList()

	init {
		(history as? SingleCellGroup)?.setCell(adapter)

		// With no configured currencies, the adapter's visibility is refreshed straight away.
		if (data.currencies.isEmpty()) {
			adapter.refreshVisibility()
		}

		adapter.setOnViewEventListener { event -> dispatchViewEvent(event) }
	}

	override fun onHostPaused() {
		// This cancels the collection started in onHostDestroyed.
		viewModel.loadJob?.cancel()
	}

	override fun onHostDestroyed() {
		// A collapsed repository skips both collectors.
		if (viewModel.repository.isCollapsed) {
			return
		}

		val marketId = data.subscriptionData.socketNamespace
		val currencies = data.currencies
		// Each ticker's place in the section, used to keep the section's order
		val positions = HashMap<String, Int>()
		// With duplicate tickers, the last index wins; [USD, EUR] gives USD=0 and EUR=1.
		currencies.forEachIndexed { index, currency ->
			positions[currency.ticker] = index
		}

		viewModel.loadJob = viewModel.viewModelScope.launch {
			val securities = Securities(currencies.map { Security(it.exchange, it.classcode, it.ticker) })
			// A missing name becomes "", a null price or change becomes zero, and an unknown
			// ticker gets order 0.
			viewModel.interactor.createCurrencyFlow(marketId, securities).collect { marketData ->
				val loaded = marketData.map { item ->
					val name = currencies.firstOrNull { it.ticker == item.ticker }?.name ?: ""
					IndexCurrencyVO(
						name = name,
						ticker = item.ticker,
						classcode = item.classcode,
						price = item.price ?: BigDecimal.ZERO,
						priceDiff = item.dayChangePrc ?: BigDecimal.ZERO,
						currency = item.currency,
						order = positions[item.ticker] ?: 0
					)
				}
				val items = viewModel.items
				// The first emission is sorted by section order and stored. Later emissions only
				// overwrite entries with matching tickers, so tickers first seen afterwards are
				// not added.
				if (items.isEmpty()) {
					items.addAll(loaded.sortedBy { it.order })
					viewModel.mutableCurrencies.emit(items)
				} else {
					// Replace already shown entries with their fresh values
					for (updated in loaded) {
						items.forEachIndexed { index, existing ->
							if (existing.ticker == updated.ticker) {
								items[index] = updated
							}
						}
					}
					viewModel.mutableCurrencies.emit(items)
				}
			}
		}

		lifecycleScope.launch {
			viewModel.couponsSharedFlow.collect { items ->
				if (items.isNotEmpty()) {
					// Real quotes replace the cell and end the loading state.
					adapter.update(CurrencyCell(items), true)
					applyLoadingState(loadingState = false)
				} else {
					// An empty list shows zero-priced placeholders built from the section data and
					// marks the section as loading.
					val stub = data.currencies.map {
						IndexCurrencyVO(
							name = it.name,
							ticker = it.ticker,
							classcode = it.classcode,
							price = BigDecimal.ZERO,
							priceDiff = BigDecimal.ZERO,
							currency = ""
						)
					}
					adapter.update(CurrencyCell(stub), true)
					applyLoadingState(loadingState = true)
				}
			}
		}
	}
}
