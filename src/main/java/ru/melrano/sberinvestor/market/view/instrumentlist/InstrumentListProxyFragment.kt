/*
 * Acts as a forwarding screen: it reads an InstrumentListProxyScreen from its arguments, picks a
 * list screen by the ordinal of its instrumentListType, and replaces itself with that screen
 * through a router looked up from its parents. Its view is an empty Space, and all the work runs
 * in onViewCreated once the scope dependency is resolved.
 */
package ru.melrano.sberinvestor.market.view.instrumentlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import app.bundle.BundleCompat
import inv.convey.screen.FragmentScreen
import inv.coreui.fragment.BaseScopeFragment
import app.analytics.events.MarketAnalytics as ProxyFeatureApi
import ru.melrano.sberinvestor.market.di.MarketFeatureApi
import ru.melrano.sberinvestor.market.presentation.navigation.BondListScreen
import ru.melrano.sberinvestor.market.presentation.navigation.CurrencyViewPagerScreen
import ru.melrano.sberinvestor.market.presentation.navigation.FundListScreen
import ru.melrano.sberinvestor.market.presentation.navigation.InstrumentListProxyScreen
import ru.melrano.sberinvestor.market.presentation.navigation.StockListScreen
import unnamed.CommonUtils2

/**
 * Прокси-экран: сразу переносит на экран списка инструментов нужного типа.
 */
class InstrumentListProxyFragment : BaseScopeFragment(0) {
    override val dependencies: List<MarketFeatureApi> = listOf(MarketFeatureApi.instance)
    /**
     * Read lazily from the arguments under the key "convey_screen"; requireArguments and
     * requireNotNull throw if the arguments or the parcelable are absent. NONE skips locking,
     * which holds while it is read on one thread, as in onViewCreated.
     */
    private val screenData: InstrumentListProxyScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", InstrumentListProxyScreen::class.java)
        )
    }
    /**
     * Resolved from scope with no qualifier or parameters on first access, so touching it in
     * onViewCreated throws any resolution error before navigation starts.
     */
    private val injectedApi: ProxyFeatureApi by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(ProxyFeatureApi::class, null, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An empty Space suffices because onViewCreated replaces this screen straight away.
        return Space(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Зависимость запрашивается до перехода на целевой экран
        injectedApi

        // 0 - акции, 1 - облигации, 2 - фонды, 3 - валюты
        val screen: FragmentScreen = when (screenData.instrumentListType.ordinal) {
            // Branches on the enum ordinal, so reordering the enum changes the target; for
            // example, ordinal 1 builds a BondListScreen, while currencies (3) receive only from.
            0 -> StockListScreen(
                stockType = screenData.stockType,
                searchText = screenData.searchText,
                screenData.selectionMode,
                screenData.instrumentGrowFall,
                from = screenData.from
            )

            1 -> BondListScreen(
                bondType = screenData.bondType,
                searchText = screenData.searchText,
                screenData.selectionMode,
                from = screenData.from
            )

            2 -> FundListScreen(
                searchText = screenData.searchText,
                fundType = screenData.fundType,
                screenData.selectionMode,
                from = screenData.from
            )

            3 -> CurrencyViewPagerScreen(
                from = screenData.from
            )

            else -> throw NoWhenBranchMatchedException()
        }

        val router = CommonUtils2.findConveyRouterInParents(this)
        CommonUtils2.replaceScreens(router, screen)
    }
}
