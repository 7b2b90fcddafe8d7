/*
 * Drives the trade order form. The screen object from the arguments seeds OrderViewModel, and
 * shimmer cells fill the list until the composite base delivers an OrdersScreen through onMessage.
 * onMessage pushes that screen and its bond unit selector into the view model's flows. A collector
 * started in onViewCreated turns them into the selector button's label and visibility. The loading
 * flag locks the form behind an overlay, and the status event replaces this screen with the order
 * status screen.
 */
package inv.feature.tradeoperations.impl.presentation.screens

import inv.feature.tradeoperations.api.domain.model.OrderDirection
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.core.view.isVisible
import app.bundle.BundleCompat
import app.cells.BindableItem
import app.cells.ItemClickListener
import app.composite.CompositeConfig
import errorcells.toErrorCell
import feature.DependencyProvider
import app.di.module.DiModule
import app.trade.flags.DomFeature
import inv.coreui.cell.DesignErrorCell
import inv.feature.tradeoperations.api.presentation.MelmeRoOrderScreen
import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector
import inv.feature.tradeoperations.impl.data.api.dto.screens.OrdersScreen
import inv.feature.tradeoperations.impl.databinding.FragmentOrderBinding
import inv.feature.tradeoperations.impl.di.MelmeRoFeatureImpl
import inv.feature.tradeoperations.impl.domain.models.OrderStatusParams
import inv.feature.tradeoperations.impl.presentation.cells.shimmers.AccountShimmerCell
import inv.feature.tradeoperations.impl.presentation.cells.shimmers.InstrumentShimmerCell
import inv.feature.tradeoperations.impl.presentation.cells.shimmers.InvestmentVolumeShimmerCell
import inv.feature.tradeoperations.impl.presentation.cells.shimmers.OrderPriceShimmerCell
import inv.feature.tradeoperations.impl.presentation.cells.shimmers.OrderTypeSelectorShimmerCell
import inv.feature.tradeoperations.impl.presentation.navigation.OrderStatusScreen
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel
import inv.library.composite.ui.CompositeFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import locale.AppLocale
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Currency
import ru.melrano.investor.R
import screendata.CompositeScreen
import unnamed.CommonUtils2
import app.clicks2.ViewBindingDelegate
import kotlin.LazyThreadSafetyMode

internal class OrderFragment : CompositeFragment(R.layout.fragment_order),
	DependencyProvider {

	override val config: CompositeConfig = CompositeConfig(true)

	private val binding by ViewBindingDelegate(FragmentOrderBinding::bind)

	override val dependencies: List<DiModule> = listOf(MelmeRoFeatureImpl)

	/**
	 * Unsynchronized lazy read of the parcelable stored under "convey_screen"; requireNotNull
	 * throws if the arguments lack it, and the shown code reads it only from lifecycle callbacks.
	 */
	private val screen by lazy(LazyThreadSafetyMode.NONE) {
		requireNotNull(
			BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", MelmeRoOrderScreen::class.java)
		) as MelmeRoOrderScreen
	}

	private val toggles by lazy(LazyThreadSafetyMode.NONE) {
		scope.get<DomFeature>()
	}

	private val viewModel: OrderViewModel by viewModel()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Runs on every onCreate, including after recreation, so the view model is handed the same
		// argument screen again.
		viewModel.initWith(screen)

		// Five placeholder cells, appended to the primary list before any data arrives.
		primaryCells.addAll(
			listOf(
				InstrumentShimmerCell(),
				AccountShimmerCell(),
				OrderTypeSelectorShimmerCell(),
				OrderPriceShimmerCell(),
				InvestmentVolumeShimmerCell(),
			)
		)

		// Клик по ячейке ошибки перезагружает данные
		secondaryCells.listener = object : ItemClickListener {
			// Only the error cell reacts, and passing true to load matches the retry action built
			// in onLoadError.
			override fun onItemClick(item: BindableItem<*>, view: View?, changePayload: Any?) {
				if (item is DesignErrorCell) {
					viewModel.load(true)
				}
			}
		}

		viewModel._isLoading.observe(this, ::orderLoadingState)
	}

	/**
	 * Обработка состояния загрузки.
	 */
	private fun orderLoadingState(isLoading: Boolean) {
		// While loading, the order button shows its progress state; once loading ends, hideButtons
		// is called instead.
		with(binding.placeOrderButton) {
			if (isLoading) showProgress()
			else hideButtons()
		}
		binding.overlay.isVisible = isLoading
		// При загрузке ставим заглушку, которая блокирует клики
		if (isLoading) binding.overlay.setOnClickListener {}
		else binding.overlay.setOnClickListener(null)
	}

	/**
	 * The cast throws ClassCastException for any other screen type. The selector is written to
	 * orderState and its flow before the screen state is published, so collectors of the screen
	 * find the selector already set.
	 */
	override fun onMessage(m: CompositeScreen) {
		val screen = (m as OrdersScreen)

		// Reverses the hiding done in onInitialLoading and onLoadError.
		binding.placeOrderButton.isVisible = true

		val selector = screen.data.bondUnitSelector
		viewModel.orderState.unitSelector = selector
		viewModel._bondUnitSelectorFlow.value = selector
		
		viewModel._ordersScreenState.value = screen
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		with(binding) {
			toolbar.setNavigationOnClickListener { requireActivity().finish() }

			// Buy and sell have their titles; any other direction falls back to the unknown title.
			val title = when (screen.direction) {
				OrderDirection.BUY -> R.string.order_screen_buy_title
				OrderDirection.SELL -> R.string.order_screen_sell_title
				else -> R.string.order_screen_unknown_title
			}
			toolbar.title = getString(title)

			val buttonText = when (screen.direction) {
				OrderDirection.BUY -> R.string.order_screen_buy_button
				OrderDirection.SELL -> R.string.order_screen_sell_button
				else -> R.string.order_screen_unknown_title
			}
			placeOrderButton.apply {
				setButtonText(resources.getString(buttonText))
				setButtonContentDescription(resources.getString(buttonText))
				setCancelButtonContentDescription(resources.getString(R.string.cancel_desc))
				setOnButtonClickListener { viewModel.onOrderButtonClick() }
				setOnAnimationCancelListener(viewModel::resetBackToInitial)
			}

			viewModel.statusEvent.observe(viewLifecycleOwner, ::showOrderStatusScreen)

			// The collector exists only if the toggle is on when the view is created, and it ends
			// with the view lifecycle. collectLatest drops an update still in progress when a
			// newer screen arrives. A null screen yields a null selector and currency, which hides
			// the button.
			if (toggles.isBondUnitSelectorEnabled()) viewLifecycleOwner.lifecycleScope.launch {
				viewModel.ordersScreenState.collectLatest { screen ->
					val selector = screen?.data?.bondUnitSelector
					val currency = screen?.data?.currency
					updateSelectorButton(selector, currency)
				}
			}
		}

		// UI state collection starts only after the toolbar, button and observers above are set
		// up.
		this.collectUiState(viewModel.uiState)
	}

	override fun onResume() {
		super.onResume()
		with(viewModel) {
			launchDynamicData()
			navigator.logScreenShow()
		}
	}

	override fun onPause() {
		super.onPause()
		with(viewModel) {
			// Pausing cancels the dynamic-data job started in onResume, so those updates run only
			// while the screen is resumed; the screen-show analytics are timed in step with it.
			dynamicDataJob?.cancel()
			navigator.showMainScreen()
		}
	}

	/**
	 * Clearing the screen state makes the selector collector hide its button while the error cell
	 * is shown.
	 */
	override fun onLoadError(error: Throwable) {
		binding.placeOrderButton.isVisible = false
		val cell = requireContext().toErrorCell(error) {
			viewModel.load(true)
		}
		secondaryCells.insert(cell, true)
		viewModel._ordersScreenState.value = null
	}

	/**
	 * Clearing the state here hides the selector during a fresh load, the same as on the error
	 * path.
	 */
	override fun onInitialLoading() {
		binding.placeOrderButton.isVisible = false
		viewModel._ordersScreenState.value = null
	}

	/**
	 * Builds the status screen from the parent router's current state plus the event's parameters,
	 * then swaps it in through that router in place of the current screens.
	 */
	private fun showOrderStatusScreen(openParams: OrderStatusParams) {
		val router = CommonUtils2.findConveyRouterInParents(this)
		val nextScreen = OrderStatusScreen(
			CommonUtils2.findConveyRouterInParents(this).getState(),
			openParams
		)
		CommonUtils2.replaceScreens(router, nextScreen)
	}

	private fun updateSelectorButton(selector: BondUnitSelector?, currency: String?) {
		with(binding) {
			// The button shows only when both values exist and the toggle is on. When it is
			// hidden, the early return leaves the previous text and click listener in place.
			bondUnitSelectorButton.isVisible = selector != null && currency != null && toggles.isBondUnitSelectorEnabled()
			if (selector == null || currency == null) return
			// The symbol is chosen by enum position: ordinal 1 gives "%", ordinal 2 the currency
			// symbol in the app locale, and any other ordinal an empty string.
			// Currency.getInstance throws for a code that is not an ISO 4217 currency code.
			val symbol = when (selector.ordinal) {
				1 -> "%"
				2 -> Currency.getInstance(currency).getSymbol(AppLocale.locale) ?: ""
				else -> ""
			}
			// The symbol fills the placeholder in order_selector_title, so an empty symbol still
			// yields the title text.
			bondUnitSelectorButton.text = getString(R.string.order_selector_title, symbol)
			bondUnitSelectorButton.setOnClickListener { openBondUnitSelectorMap(currency) }
		}
	}

	/**
	 * Offers the bond's two entry units (percent of face value, or the currency) in a menu on the
	 * selector button; the picked one becomes the order's unit and its change reloads the form.
	 */
	private fun openBondUnitSelectorMap(currency: String?) {
		// Reports the selector click to the navigator before the menu opens.
		viewModel.navigator.clickBondSelector()
		// A LinkedHashMap keeps insertion order, so PERCENT sits at index 0 and CURRENCY at index
		// 1. With a null currency, the second title is an empty string.
		val units = linkedMapOf(
			BondUnitSelector.PERCENT to "%",
			BondUnitSelector.CURRENCY to (currency?.let { Currency.getInstance(it).getSymbol(AppLocale.locale) } ?: ""),
		)
		val menu = PopupMenu(requireContext(), binding.bondUnitSelectorButton)
		// Each item's id and order equal its index, which the click listener maps back to a key.
		units.values.forEachIndexed { index, title -> menu.menu.add(0, index, index, title) }
		// For example, tapping the second item gives itemId 1, and elementAt(1) returns CURRENCY.
		// Unlike onMessage, this leaves ordersScreenState unchanged; returning true marks the
		// click as handled.
		menu.setOnMenuItemClickListener { item ->
			val selector = units.keys.elementAt(item.itemId)
			viewModel.orderState.unitSelector = selector
			viewModel._bondUnitSelectorFlow.value = selector
			true
		}
		menu.show()
	}

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val properties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
