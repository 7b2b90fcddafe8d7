/*
 * Shows the analyst forecast for one instrument, identified by the ISIN in the screen arguments.
 * On view creation it wires back navigation, observes the view model's state and then asks the
 * view model to load. The observer switches between three layouts: a shimmer placeholder while
 * loading, an error panel with an optional retry button, and a list of cells built from the loaded
 * forecast. Cells are added in a fixed order: consensus, price widget, target prices with market
 * makers, the about-analysts link and the disclaimer. The converter and analytics objects are
 * taken lazily from the fragment's Koin scope, so each is resolved on first use.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.infoservice.forecast.impl.presentation.fragment

import app.forecast.AnalystsAnalytics
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.bundle.BundleCompat
import converters.MarketMakerConverter
import databinding.ForecastDetailContentTitleBinding
import databinding.ForecastDetailFmtBinding
import dependencies.DependencyProvider
import forecast.TargetPricesForecast
import forecast.TargetPricesForecast.ConsensusRecommendation.RecommendationAction
import forecast.ForecastValue
import org.koin.core.parameter.parametersOf
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import inv.feature.infoservice.forecast.api.presentation.navigation.ForecastDetailScreen
import inv.feature.infoservice.forecast.impl.di.ForecastFeatureImpl
import inv.feature.infoservice.forecast.impl.presentation.cell.ForecastDetailAboutAnalystsCell
import inv.feature.infoservice.forecast.impl.presentation.cell.ForecastDetailConsensusRecommendationCell
import inv.feature.infoservice.forecast.impl.presentation.cell.ForecastDetailDisclaimerCell
import inv.feature.infoservice.forecast.impl.presentation.cell.ForecastDetailHeaderCell
import inv.feature.infoservice.forecast.impl.presentation.cell.ForecastDetailMarketMakerCell
import inv.feature.infoservice.forecast.impl.presentation.cell.ForecastDetailPriceWidgetCell
import inv.feature.infoservice.forecast.impl.presentation.cell.ForecastDetailShimmerCell
import inv.feature.infoservice.forecast.impl.presentation.viewmodel.ForecastDetailViewModel
import inv.requkler.CellAdapter
import kotlin.LazyThreadSafetyMode
import ru.melrano.investor.R
import app.state.ErrorStateFactory
import app.state.Resource
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import org.koin.androidx.viewmodel.resolveViewModel
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate

internal class ForecastDetailFragment : BaseScopeFragment(R.layout.forecast_detail_fmt),
    DependencyProvider {

    /**
     * Feature module this fragment exposes through DependencyProvider.
     */
    override val dependencies = listOf(ForecastFeatureImpl)

    val binding: ForecastDetailFmtBinding by ViewBindingDelegate(ForecastDetailFmtBinding::bind)

    // The title view is inflated into the collapsing header, not found in the fragment's root view
    val headerBinding: ForecastDetailContentTitleBinding by ViewBindingDelegate {
        binding.header.bindContent(ForecastDetailContentTitleBinding::bind)
    }

    // Resolved from the fragment's own view model store within its Koin scope
    private val viewModel: ForecastDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            ForecastDetailViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    /**
     * Read lazily from the arguments under the "convey_screen" key. A missing arguments bundle or
     * a missing entry throws instead of yielding null.
     */
    private val screen: ForecastDetailScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", ForecastDetailScreen::class.java))
    }

    /**
     * Held as a field, not per view, so the same adapter instance is attached again each time the
     * view is created.
     */
    private val adapter = CellAdapter()

    private val converterMarketMaker: MarketMakerConverter by lazy(LazyThreadSafetyMode.NONE) {
        // The converter is built with the current Context as a parameter, so it must be first used
        // while the fragment is attached; requireContext throws otherwise.
        scope.get(MarketMakerConverter::class, null, { parametersOf(requireContext()) })
    }

    /**
     * Analytics tracker for the show, about-click and disclaimer-click events of this screen.
     */
    private val analystsViewModel: AnalystsAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(AnalystsAnalytics::class, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            header.setNavigationOnClickListener {
                // The toolbar back press is tracked with the ISIN and the view model's last symbol
                // before leaving the screen.
                viewModel.analytics.trackBackClick(screen.isin, viewModel.lastSymbol)
                findConveyRouterInParents().goBack()
            }
            // The back action on the error panel leaves the screen without tracking a back-click
            // event.
            ClickListeners.setThrottledClickListener({ findConveyRouterInParents().goBack() }, errorNavigation)

            content.setDetachableAdapter(adapter)
            // Bound to the view lifecycle, so updates stop when the view is destroyed. A recreated
            // view receives the latest state again.
            viewModel.liveState.observe(viewLifecycleOwner) {
                when (val value = it.value) {
                    is Resource.Loading -> {
                        headerBinding.title.isVisible = false
                        // isInvisible keeps the shimmer's layout space while the title is gone.
                        headerBinding.shimmer.isInvisible = false
                        errorContainer.isVisible = false
                        content.isVisible = true

                        // While loading, the list holds only a single shimmer cell.
                        adapter.updateSections(listOf(ForecastDetailShimmerCell()), true)
                    }
                    is Resource.Failure<*> -> {
                        errorContainer.isVisible = true
                        // Old cells are dropped so that a retry starts from an empty list.
                        adapter.clearSections()
                        content.isVisible = false

                        // The error factory turns the failure into the title, description,
                        // illustration and optional button text shown on the panel.
                        value.error.create(requireContext()).run {
                            error.title = title
                            error.subTitle = description
                            error.setImageDrawable(illustration)

                            // Only retry and no-connection failures offer a button. Its click
                            // reloads the same ISIN, and it is made visible only when the factory
                            // supplies button text.
                            when (value.error) {
                                is ErrorStateFactory.RetryFactory,
                                is ErrorStateFactory.NoConnectionFactory -> {
                                    buttonText?.let {
                                        error.setButtonVisible(true)
                                        error.buttonText = it
                                    }
                                    error.setButtonOnClickListener { viewModel.load(screen.isin) }
                                }
                                else -> error.setButtonVisible(false)
                            }
                        }
                    }
                    else -> {
                        // Every state that is neither loading nor failure is treated as a loaded
                        // forecast; any other type would throw on this cast.
                        val data = value as TargetPricesForecast
                        // Tracked on every delivered forecast. Buy, Hold and Sell counts come from
                        // the first matching entry and are null when there is no consensus or no
                        // such entry.
                        analystsViewModel.trackForecastShow(
                            data.isin,
                            data.ticker,
                            data.consensusRecommendation?.recommendation?.value,
                            data.consensusRecommendation?.values?.firstOrNull { it is RecommendationAction.Buy }?.quantity,
                            data.consensusRecommendation?.values?.firstOrNull { it is RecommendationAction.Hold }?.quantity,
                            data.consensusRecommendation?.values?.firstOrNull { it is RecommendationAction.Sell }?.quantity
                        )
                        val title = data.title
                        headerBinding.title.text = title
                        // The same title goes to the expanded header and to the collapsed toolbar.
                        header.toolbar.setTitle(title)

                        headerBinding.shimmer.isVisible = false
                        headerBinding.title.isVisible = true

                        val sections = buildList {
                            val consensusRecommendation = data.consensusRecommendation
                            if (consensusRecommendation != null) {
                                add(ForecastDetailConsensusRecommendationCell(consensusRecommendation))
                            }

                            // Only currency values are kept. A widget whose values contain no
                            // currency entries adds neither a header nor a widget cell.
                            val currencyValues = data.forecastPriceWidget?.values?.filterIsInstance<ForecastValue.CurrencyValueBase>()
                            if (data.forecastPriceWidget != null && !currencyValues.isNullOrEmpty()) {
                                // A blank title produces no header cell, but the widget cell below
                                // is still added.
                                val priceWidgetTitle = data.forecastPriceWidget.title.takeIf { it.isNotBlank() }
                                if (priceWidgetTitle != null) {
                                    add(ForecastDetailHeaderCell(priceWidgetTitle))
                                }
                                add(ForecastDetailPriceWidgetCell(currencyValues))
                            }

                            if (data.targetPrices != null) {
                                val targetPricesTitle = data.targetPrices.title.takeIf { it.isNotBlank() }
                                if (targetPricesTitle != null) {
                                    add(ForecastDetailHeaderCell(targetPricesTitle))
                                }
                                // Market makers the converter maps to null are skipped. The header
                                // above is added even when every entry is skipped.
                                addAll(
                                    data.targetPrices.marketMakers.mapNotNull { marketMaker ->
                                        converterMarketMaker.convert(marketMaker)?.let { ForecastDetailMarketMakerCell(it) }
                                    }
                                )
                            }

                            // Always present, whatever the forecast holds. A tap tracks the click
                            // and opens a titled description screen loaded from the config path,
                            // with the ISIN and ticker.
                            add(
                                ForecastDetailAboutAnalystsCell {
                                    analystsViewModel.trackAboutClick(data.isin, data.ticker)
                                    findConveyRouterInParents().navigateForward(
                                        InfoServiceInfoScreen.TitledDescriptionScreen(
                                            "/mconfig/sirri/about_analysts_forecasts.json",
                                            data.isin,
                                            data.ticker
                                        )
                                    )
                                }
                            )

                            val disclaimerUrl = data.disclaimerUrl
                            // The disclaimer cell appears only when the forecast carries a URL.
                            // The mapper's flag is passed to the cell, and a tap opens that URL on
                            // a disclaimer screen.
                            if (disclaimerUrl != null) {
                                add(
                                    ForecastDetailDisclaimerCell(
                                        viewModel.mapper.isDisclaimersEnabled()
                                    ) {
                                        analystsViewModel.trackDisclaimerClick()
                                        findConveyRouterInParents().navigateForward(
                                            InfoServiceInfoScreen.DisclaimerScreen(null, disclaimerUrl)
                                        )
                                    }
                                )
                            }
                        }

                        // The built list replaces the shimmer or any earlier sections in one
                        // update.
                        adapter.updateSections(sections, true)
                    }
                }
            }

            // Called on every view creation, after the observer is registered, so a recreated view
            // requests the forecast again.
            viewModel.load(screen.isin)
        }
    }

}
