/*
 * Shows the instruments of one difficult-instrument category. The category comes from the
 * DifficultInstrumentListScreen parcelled under "convey_screen" in the fragment arguments. The
 * screen's survey code sets the title and the view model's list parameters, and the screen also
 * supplies the selection mode. Loading starts in onCreate. Each created view reports a screen show
 * and each destroyed view reports survey completion through the scoped analytics. The empty state
 * and item taps both navigate forward to MarketRootScreen through the router found among the
 * parent fragments.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.view.difficult

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.resolveViewModel
import app.bundle.BundleCompat
import inv.feature.market.search.api.domain.model.SelectionMode
import ui.instruments.FilteredInstrumentsViewModel
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.di.MarketDifficultInstrumentFeatureApi
import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import ru.melrano.sberinvestor.market.presentation.navigation.DifficultInstrumentListScreen
import ru.melrano.sberinvestor.market.view.base.BaseInstrumentsListFragment
import app.analytics.events.UnqualifiedAnalytics
import unnamed.CommonUtils2
import unnamed.findConveyRouterInParents
import app.currency3.UiHelpers
import instrument.view.ItemMarker

/**
 * Экран со списком сложных инструментов в выбранной категории (ЕТФ, еврооблигации и тп)
 */
class DifficultInstrumentListFragment : BaseInstrumentsListFragment<ItemMarker>(R.layout.fmt_instruments_list) {

    override val scopeType: MarketScopeType
        get() = MarketScopeType.DifficultInstruments

    override val dependencies: List<MarketDifficultInstrumentFeatureApi> =
        listOf(MarketDifficultInstrumentFeatureApi)

    /**
     * Resolved from the fragment's own view model store and Koin scope, so it outlives
     * configuration changes. Its parameters lambda reads screen, so the first access throws if the
     * arguments lack the screen.
     */
    override val viewModel: FilteredInstrumentsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            FilteredInstrumentsViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope
        ) { UiHelpers.createList(screen.surveyCode) }
    }

    /**
     * Fails fast with IllegalArgumentException when the arguments hold no screen under
     * "convey_screen"; requireArguments itself throws if the fragment has no arguments at all.
     */
    private val screen: DifficultInstrumentListScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                DifficultInstrumentListScreen::class.java
            )
        )
    }

    /**
     * Taken lazily from the same scope as the view model; both analytics calls in this fragment go
     * through it.
     */
    private val presenter: UnqualifiedAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(UnqualifiedAnalytics::class, null, null)
    }

    override val selectionMode: SelectionMode get() = screen.selectionMode
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.load()
    }

    override fun showInstruments(instruments: List<ItemMarker>) {
        super.showInstruments(instruments)
        // The empty state shows only while the list has no items, and hides again as soon as one
        // item arrives.
        binding.emptyView.isGone = instruments.isNotEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the show event in onViewCreated, so each view lifetime reports one show and
        // one completion; a null code or title is sent as an empty string.
        presenter.onSurveyCompleted(
            screen.surveyCode.orEmpty(),
            screen.surveyTitle.orEmpty()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.onUnqualifiedScreenShow()
        // The title is made visible before its text is set, so a survey code outside the handled
        // list leaves a visible but empty title.
        binding.title.isVisible = true
        // Заголовок экрана по коду категории
        binding.title.text = when (screen.surveyCode) {
            "4" -> getString(R.string.difficult_structbond_title)
            "5" -> getString(R.string.difficult_private_etf_title)
            "6" -> getString(R.string.difficult_rusbond_title)
            "7" -> getString(R.string.difficult_eurobond_title)
            "8" -> getString(R.string.difficult_ios_title)
            "9" -> getString(R.string.difficult_russtock_title)
            "10" -> getString(R.string.difficult_eurostock_title)
            "11" -> getString(R.string.difficult_etf_title)
            else -> null
        }
        binding.errorView.errorTitle = getString(R.string.err_difficult_instruments_not_loaded)
        // Turns the empty state into a call to action: its button opens the market root instead of
        // retrying the load.
        binding.emptyView.apply {
            errorTitle = getString(R.string.difficult_instruments_empty_title)
            errorDescription = ""
            refreshButton.text = getString(R.string.difficult_instruments_go_market)
            binding.imageView.visibility = View.GONE
            setOnRefreshClickListener {
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(this@DifficultInstrumentListFragment),
                    MarketRootScreen()
                )
            }
        }

    }

    /**
     * Tapping an instrument opens the market root in its "DETAIL_INSTRUMENT" mode with the tapped
     * id, rather than opening a details screen directly.
     */
    override fun openInstrumentDetails(instrumentId: String) {
        val router = CommonUtils2.findConveyRouterInParents(this)
        CommonUtils2.navigateForward(
            router,
            MarketRootScreen(fragment = "DETAIL_INSTRUMENT", id = instrumentId)
        )
    }
}
