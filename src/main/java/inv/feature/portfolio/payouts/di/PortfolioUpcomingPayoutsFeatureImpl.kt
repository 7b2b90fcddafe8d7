/*
 * Koin wiring for the upcoming payouts view model. It declares two mappers and the view model as
 * factories, and resolves their inputs from the service, factory and scoped modules it lists as
 * dependencies.
 */
package inv.feature.portfolio.payouts.di

import app.di.core.ServiceModule
import app.di.module.MutableModule
import app.di.scope.ScopedDefinitionsModule
import app.prefs.api.PrefsStore
import app.portfolio.analytics.UpcomingPayoutViewListener
import app.portfolio.positions2.PositionsRepository
import agreement.coordinator.CoordinatorInfoSource
import android.content.res.Resources
import di.modules2.SecondFactoryServiceModule
import di.modules2.FactoryServiceModule
import config.BpiConfigSource
import inv.di.FeatureImpl
import inv.accessibility.talkback.TalkbackHelper
import inv.feature.portfolio.payouts.presentation.viewmodel.UpcomingPayoutsViewModel
import org.koin.dsl.ScopeDSL
import solnetec.mapper.UpcomingSolneTecMapper
import solnetec.mapper.UpcomingPayoutMapper

object PortfolioUpcomingPayoutsFeatureImpl : FeatureImpl() {
    override val dependencies: List<MutableModule>
        get() = DEPENDENCIES

    /**
     * These modules must provide every type resolved by get() below, including
     * CoordinatorInfoSource from ScopedDefinitionsModule; a missing definition fails when it is
     * resolved.
     */
    private val DEPENDENCIES =
        listOf(ServiceModule, FactoryServiceModule, SecondFactoryServiceModule, ScopedDefinitionsModule)

    /**
     * Each factory creates a new instance on every request, so each view model gets fresh mappers.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        factory { UpcomingSolneTecMapper(get<Resources>()) }
        factory { UpcomingPayoutMapper(get<TalkbackHelper>()) }
        factory {
            // Two arguments are passed by position between named ones, so their places must match
            // the constructor's parameter order.
            UpcomingPayoutsViewModel(
                prefsStore = get<PrefsStore>(),
                upcomingPayoutMapper = get<UpcomingPayoutMapper>(),
                bpiConfigSource = get<BpiConfigSource>(),
                get<UpcomingPayoutViewListener>(),
                positionsRepository = get<PositionsRepository>(),
                coordinatorInfoSource = get<CoordinatorInfoSource>(),
                get<UpcomingSolneTecMapper>(),
            )
        }
    }
}
