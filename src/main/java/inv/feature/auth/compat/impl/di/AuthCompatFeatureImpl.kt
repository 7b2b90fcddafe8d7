/*
 * Registers the auth compat implementations in a Koin scope, binding each concrete class to the
 * type that other code asks for. Every constructor argument is resolved by type with get() when
 * the scope first builds the instance, and the feature declares four modules as dependencies.
 */
package inv.feature.auth.compat.impl.di

import app.auth3.JwtSigner
import app.auth3.SessionController
import app.auth3.SessionStore
import config.ConfigFeature
import app.di13.DomainModule
import inv.di.FeatureImpl
import inv.feature.auth.compat.impl.AuthInteractorCompatImpl
import inv.feature.auth.compat.impl.ExternalUriFactory
import inv.feature.auth.compat.impl.SessionInteractorCompatImpl
import inv.feature.auth.compat.lifecycle.SessionAwareProcessLifecycleOwnerImpl
import app.lifecycle4.LifecycleBridge
import app.di.module.MutableModule
import org.koin.dsl.ScopeDSL
import app.di.modules4.ServiceModule
import koin.definitions.WorkflowModule

internal object AuthCompatFeatureImpl : FeatureImpl() {
    override val dependencies: List<MutableModule> = listOf(
        ServiceModule,
        WorkflowModule,
        DomainModule,
        ConfigFeature,
    )

    override fun definitions(builder: ScopeDSL) {
        // Bound only as SessionStore, so a request for AuthInteractorCompatImpl by its own class
        // would not resolve.
        builder.scoped<SessionStore> {
            AuthInteractorCompatImpl(get(), get(), get(), get())
        }
        builder.scoped<SessionController> {
            SessionInteractorCompatImpl(get(), get(), get(), get(), get())
        }
        // Receives the SessionController bound above, matched by type through get().
        builder.scoped<LifecycleBridge> {
            SessionAwareProcessLifecycleOwnerImpl(get())
        }
        builder.scoped<ExternalUriFactory> {
            ExternalUriFactory(get())
        }
        // JwtSigner's five arguments are matched by type, so a missing binding only fails when the
        // scope first creates it.
        builder.scoped<JwtSigner> {
            JwtSigner(get(), get(), get(), get(), get())
        }
    }
}
