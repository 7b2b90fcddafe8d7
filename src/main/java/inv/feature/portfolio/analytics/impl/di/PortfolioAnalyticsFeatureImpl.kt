/*
 * Registers portfolio analytics bindings in a Koin scope. Each binding maps an interface from
 * app.portfolio.analytics to an implementation from app.portfolio.analytics2. Each scoped binding
 * gives one lazily created instance per scope instance, and every consumer in that scope shares
 * it. Constructor arguments come from get(), which resolves each one by its parameter type, so
 * those types must be resolvable in the scope.
 */
package inv.feature.portfolio.analytics.impl.di

import analytics.AnalyticsLibraryModule
import app.di.modules.DataModule
import app.module.ScopedModule
import inv.di.FeatureImpl
import app.di.module.MutableModule
import app.di.navigation.NavigationModule
import org.koin.dsl.ScopeDSL
import app.portfolio.analytics.AgreementAnalytics
import app.portfolio.analytics.AgreementEventListener
import app.portfolio.analytics.AssetsListListener
import app.portfolio.analytics.FilterAnalyticsListener
import app.portfolio.analytics.PortfolioAnalyticsListener
import app.portfolio.analytics.PortfolioStatusListener
import app.portfolio.analytics.PortfolioViewListener
import app.portfolio.analytics.TextAnalyticsListener
import app.portfolio.analytics.UpcomingPayoutListener
import app.portfolio.analytics.UpcomingPayoutViewListener
import app.portfolio.analytics.ViewAnalyticsListener
import app.koin.ScopedServicesModule
import app.portfolio.analytics2.AgreementAnalytics as AgreementAnalyticsImpl
import app.portfolio.analytics2.AgreementAnalyticsParams
import app.portfolio.analytics2.AllAccountsAnalytics
import app.portfolio.analytics2.VelnoTroAnalytics
import app.portfolio.analytics2.PortfolioAnalyticsTracker as PortfolioAnalytics
import app.portfolio.analytics2.PortfolioAnalyticsReporter
import app.portfolio.analytics2.PortfolioMenuAnalytics
import app.portfolio.analytics2.PortfolioSettingsAnalytics
import app.portfolio.analytics2.PortfolioSettingsAnalytics2
import app.portfolio.analytics2.PortfolioAnalytics as PortfolioStatusAnalytics
import app.portfolio.analytics2.PortfolioUpcomingPaymentsAnalytics
import app.portfolio.analytics2.PortfolioUpcomingPaymentsEvents

internal object PortfolioAnalyticsFeatureImpl : FeatureImpl(
    ScopedServicesModule
) {

    override val dependencies: List<MutableModule> = listOf(
        ScopedModule,
        NavigationModule,
        AnalyticsLibraryModule,
        DataModule
    )

    /**
     * Bindings are created lazily on first lookup, so their order in this block does not matter.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // AgreementAnalyticsImpl is analytics2's AgreementAnalytics under an import alias, bound
        // to the same-named interface, and it takes no dependencies.
        scoped<AgreementAnalytics> { AgreementAnalyticsImpl() }
        // PortfolioAnalytics here is the aliased PortfolioAnalyticsTracker, not
        // analytics2.PortfolioAnalytics, which appears below as PortfolioStatusAnalytics.
        scoped<PortfolioAnalyticsListener> { PortfolioAnalytics(get(), get(), get()) }
        scoped<ViewAnalyticsListener> { PortfolioSettingsAnalytics(get(), get(), get()) }
        scoped<UpcomingPayoutViewListener> { PortfolioUpcomingPaymentsEvents(get(), get()) }
        scoped<AgreementEventListener> { AllAccountsAnalytics(get(), get()) }
        // PortfolioStatusAnalytics is the import alias of analytics2.PortfolioAnalytics.
        scoped<PortfolioStatusListener> { PortfolioStatusAnalytics(get(), get()) }
        scoped<PortfolioViewListener> { PortfolioAnalyticsReporter(get(), get()) }
        scoped<AssetsListListener> { PortfolioSettingsAnalytics2(get(), get()) }
        scoped<UpcomingPayoutListener> { PortfolioUpcomingPaymentsAnalytics(get(), get()) }
        scoped<FilterAnalyticsListener> { VelnoTroAnalytics(get()) }
        scoped<TextAnalyticsListener> { PortfolioMenuAnalytics(get()) }
        // Unlike the scoped bindings, factory builds a new AgreementAnalyticsParams on every
        // request, and its type is inferred from the constructor.
        factory { AgreementAnalyticsParams(get()) }
    }
}
