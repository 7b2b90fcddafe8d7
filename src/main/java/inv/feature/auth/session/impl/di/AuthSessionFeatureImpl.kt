/*
 * Wires the auth session feature into Koin as a feature built on WorkflowModule that lists the
 * modules it depends on and binds its session types inside a scope. The prolongation timer, the
 * timeout config and the two session interactors are scoped, so each is created once per scope and
 * shared. The token lifetime calculator and the prolong use case are factories, so every lookup
 * builds a new instance.
 */
package inv.feature.auth.session.impl.di

import agreement.AgreementSlices
import com.squareup.moshi.Moshi
import config.ConfigFeature
import core.CoreModule
import app.di13.DomainModule
import org.koin.dsl.ScopeDSL
import app.di21.FactoryModule
import di.module.FeatureModule
import inv.di.FeatureImpl
import inv.feature.auth.session.impl.domain.prolong.EsaSessionProlongator
import inv.feature.auth.session.impl.domain.useCase.EfsSessionInteractorImpl
import inv.feature.auth.session.impl.domain.useCase.EsaSessionInteractor
import inv.feature.auth.session.impl.domain.useCase.ProlongSessionUseCaseImpl
import kotlinx.coroutines.GlobalScope
import app.di.modules4.ServiceModule
import app.session.DurationProbe
import app.session.SessionManager2
import app.session.StatefulRepository
import shared.SharedFeatureModule
import app.timing.TimeoutConfig
import auth.token2.AccessTokenLifetimeCalculator
import auth.token2.TokenTimer
import koin.definitions.WorkflowModule

object AuthSessionFeatureImpl : FeatureImpl(WorkflowModule) {

    override val dependencies: List<AgreementSlices> = listOf(
        DomainModule,
        ServiceModule,
        FactoryModule,
        FeatureModule,
        ConfigFeature,
        CoreModule,
        SharedFeatureModule
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Every constructor argument except the coroutine scope comes from get(); GlobalScope is
        // passed so the timer coroutines are not cancelled when this Koin scope closes.
        scoped<TokenTimer> { EsaSessionProlongator(get(), GlobalScope, get(), get(), get(), get(), get(), get()) }
        scoped { TimeoutConfig(get()) }
        // This interactor also receives GlobalScope, so its coroutines likewise outlive the scope.
        scoped<SessionManager2> { EsaSessionInteractor(get(), get(), get(), get(), get(), get(), GlobalScope) }
        scoped<StatefulRepository> { EfsSessionInteractorImpl(get(), get(), get(), get()) }

        // The calculator takes the Moshi instance and the scoped TimeoutConfig bound above.
        factory { AccessTokenLifetimeCalculator(get<Moshi>(), get<TimeoutConfig>()) }
        factory<DurationProbe> { ProlongSessionUseCaseImpl(get()) }
    }
}
