/*
 * A proxy screen with no real view that replaces itself in the enclosing router as soon as its
 * view exists. The DomFeature flag decides which of two order screens takes its place. It reads a
 * BuyProxyScreen from its arguments. The two converters, taken from the fragment's Koin scope,
 * turn that screen's raw order type and transaction type into the model types the other order
 * screen expects. The lazy fields are first read in onViewCreated, so their lookups and argument
 * parsing happen there.
 */
package ru.melrano.sberinvestor.market.view.trade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import app.bundle.BundleCompat
import app.di.module.DiModule
import app.trade.flags.DomFeature
import domfeaturedi.DomFeatureDependency
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.melmero.api.presentation.MelmeRoOrderScreen
import app.portfolio.mapper.OrderDirectionConverter
import app.portfolio.mapper.OrderTypeConverter
import ru.melrano.sberinvestor.market.di.MarketFeatureApi
import ru.melrano.sberinvestor.market.presentation.navigation.BuyProxyScreen
import ru.melrano.sberinvestor.market.presentation.navigation.BuyScreen
import unnamed.findConveyRouterInParents
import unnamed.replaceScreens
import inv.feature.tradeoperations.api.domain.model.OrderType
import inv.feature.tradeoperations.api.domain.model.OrderDirection

class BuyProxyFragment: BaseScopeFragment(0) {

    /**
     * Built once, so every read of dependencies returns the same list instance.
     */
    private val dependencyModules: List<DiModule> = listOf(
        DomFeatureDependency,
        MarketFeatureApi.instance
    )

    // Dependencies are resolved from the fragment's Koin scope
    private val featureToggles: DomFeature by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE relies on these fields being read only from onViewCreated on
        // the main thread.
        scope.get(DomFeature::class, null, null)
    }

    private val directionMapper: OrderDirectionConverter by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(OrderDirectionConverter::class, null, null)
    }

    private val typeMapper: OrderTypeConverter by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(OrderTypeConverter::class, null, null)
    }

    private val screen: BuyProxyScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the arguments hold no BuyProxyScreen under "convey_screen"; requireArguments
        // also throws when no arguments bundle was set.
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", BuyProxyScreen::class.java))
    }

    override val dependencies: List<DiModule> get() = dependencyModules

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An empty Space is enough because the fragment is replaced at once and never shows
        // content.
        return Space(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before the branch, so the converter is called and the cast must succeed even
        // when the flag is off and the result goes unused.
        val orderType = typeMapper.convert(screen.orderType) as OrderType

        // Immediately replaces this proxy with the actual order screen
        if (featureToggles.isEnabled()) {
            // This screen gets the converted direction and order type, plus bonUnitSelectorPercent and
            // useCachedValues. lotsCount, sum, bondOffering, byDeeplink and accountPosition are
            // not passed on.
            findConveyRouterInParents().replaceScreens(
                MelmeRoOrderScreen(
                    screen.instrumentId,
                    screen.classcode,
                    screen.ticker,
                    screen.tradeItem,
                    directionMapper.convert(screen.transactionType) as OrderDirection,
                    orderType,
                    screen.limitPrice,
                    screen.bonUnitSelectorPercent,
                    screen.useCachedValues
                )
            )
        } else {
            // With the flag off, every BuyProxyScreen field is passed unchanged into a BuyScreen,
            // and the transaction and order types stay unconverted.
            findConveyRouterInParents().replaceScreens(
                BuyScreen(
                    screen.instrumentId,
                    screen.classcode,
                    screen.ticker,
                    screen.tradeItem,
                    screen.transactionType,
                    screen.orderType,
                    screen.lotsCount,
                    screen.sum,
                    screen.limitPrice,
                    screen.bondOffering,
                    screen.byDeeplink,
                    screen.accountPosition
                )
            )
        }
    }

}
