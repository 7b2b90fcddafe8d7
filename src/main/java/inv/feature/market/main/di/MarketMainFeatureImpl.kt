/*
 * Registers the market main feature with Koin. It lists the features it builds on, and definitions
 * binds view models, interactors and helpers as factories in the given scope, so each get creates
 * a new instance. The ReadyPortfoliosChecker bound here is passed into the ETF banner interactor
 * and view model. The TextResolver binding feeds the feature toggles and the instrument list
 * entries.
 */
package inv.feature.market.main.di

import sollevel.di.SolleVelModule
import connection.ConnectionStatusProvider
import app.di13.DomainModule
import etfbanner.EtfBannerHelper
import etfbanner.EtfBannerInteractor
import etfbanner.EtfBannerViewModel
import features.Feature
import indicators.IndicatorsFeatureDependency
import inv.di.FeatureImpl
import inv.feature.market.main.presentation.viewmodel.ErrorViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import ipo.IpoFeatureApi
import market.MarketViewModel2
import marketdependency.MarketDependencyModule
import network.FeatureDependencyNetwork
import org.koin.dsl.ScopeDSL
import portfolios.ReadyPortfoliosChecker
import app.remote.TextResolver as ReadyPortfoliosSource
import app.di4.ServiceModule
import app.auth3.SessionController
import wrapper.SourceHolder
import common.ValueHolder
import app.remote.TextResolver
import toggles.MarketFeatureToggles
import we0.AgreementSlices
import we0.InstrumentListViewModel

object MarketMainFeatureImpl : FeatureImpl() {

    override val dependencies: List<Feature> = listOf(
        DomainModule,
        SolleVelModule,
        IpoFeatureApi,
        IndicatorsFeatureDependency,
        MarketDependencyModule,
        ServiceModule,
        FeatureDependencyNetwork
    )

    override fun definitions(scopeDsl: ScopeDSL) {

        scopeDsl.factory {
            MarketViewModel2(get<ConnectionStatusProvider>())
        }

        scopeDsl.factory<EtfBannerInteractor> {
            EtfBannerInteractor(
                get<SessionController>(),
                get<ReadyPortfoliosChecker>()
            )
        }

        scopeDsl.factory {
            EtfBannerViewModel(get<ReadyPortfoliosChecker>())
        }

        scopeDsl.factory {
            ErrorViewModel(
                get<ConnectionInteractor>(),
                get<ConnectionStatusProvider>()
            )
        }

        scopeDsl.factory {
            EtfBannerHelper(get<SessionController>())
        }

        scopeDsl.factory<ReadyPortfoliosChecker> {
            // ReadyPortfoliosSource is an import alias of TextResolver, so this resolves the same
            // binding as the entries below. The holder's value is cast to ReadyPortfoliosChecker,
            // and the cast throws ClassCastException at resolution if the value has any other
            // type.
            SourceHolder(get<ReadyPortfoliosSource>(), 9).value as ReadyPortfoliosChecker
        }

        // The instrument carousel and the instrument list sections read their switches here.
        scopeDsl.factory {
            // The ValueHolder's value is cast to MarketFeatureToggles, which fails the same way as
            // the checker cast if the type differs. TextResolver is looked up twice: once for the
            // holder and once passed directly.
            AgreementSlices(ValueHolder(get<TextResolver>(), 7).value as MarketFeatureToggles, get<TextResolver>())
        }

        scopeDsl.factory {
            InstrumentListViewModel(get<TextResolver>())
        }
    }
}
