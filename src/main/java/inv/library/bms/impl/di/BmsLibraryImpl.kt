/*
 * Registers two scoped definitions in this feature's Koin scope: ComponentOwner, built as a
 * ServiceHost, and BiZoneService, built as BmsFingerprintInteractorImpl. Building the
 * BiZoneService first resolves ComponentOwner from the same scope and walks its component graph to
 * reach the fingerprint host, so the host definition is always created before the interactor.
 * Because both are Kind.Scoped, each scope holds one host and one interactor. The navigation,
 * network and API modules are declared as dependencies so their definitions, such as the
 * OkHttpClient keyed by NetworkCoreRequestKey, can be resolved.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.bms.impl.di

import android.content.Context
import api.ApiModuleProvider
import bizone.BiZoneService
import org.koin.dsl.ScopeDSL
import app.coroutines.DispatcherProvider
import sdk.DensityUtils
import service.host.ComponentOwner
import service.host.ComponentProvider
import service.host.ServiceHost
import okhttp3.OkHttpClient
import inv.library.bms.impl.domain.BmsFingerprintInteractorImpl
import app.di.module.FeatureModule
import app.di.module.LibraryModule
import app.di.navigation.NavigationModule
import network.FeatureDependencyNetwork
import network.NetworkCoreRequestKey
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.keys.KClassKey
import app.remote.TextResolver
import app.di.scoped.ScopedDefinitionsModule
import org.koin.android.ext.koin.androidContext
import sdk.MetricsComponent
import settings.ContextFingerprintSettings
import settings.MemoryFingerprintSettings

object BmsLibraryImpl : FeatureModule(ScopedDefinitionsModule) {

    override val dependencies: List<LibraryModule> = listOf(
        NavigationModule,
        FeatureDependencyNetwork,
        ApiModuleProvider,
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {

        val interactorDefinition = BeanDefinition<BiZoneService>(
            scopeQualifier,
            BiZoneService::class,
            null,
            {
                // This resolves or creates the scoped ServiceHost, then goes from its component
                // through the fingerprint component to the fingerprint host that the interactor
                // uses.
                val fingerprintHost = get<ComponentOwner>(ComponentOwner::class, null, null)
                    .componentProvider.component
                    .fingerprintComponent()
                    .fingerprintHost()
                val context = get<Context>(Context::class, null, null)
                // These context-backed settings become the interactor's fingerprint source,
                // separate from the in-memory settings given to the host.
                val fingerprintSettings = ContextFingerprintSettings(context)
                val dispatchers = get<DispatcherProvider>(DispatcherProvider::class, null, null)
                val remoteConfig = get<TextResolver>(TextResolver::class, null, null)
                BmsFingerprintInteractorImpl(fingerprintHost, fingerprintSettings, dispatchers, remoteConfig)
            },
            Kind.Scoped,
            emptyList(),
        )
        // Indexed under BiZoneService, so callers receive the interactor only through that
        // interface.
        module.indexPrimaryType(ScopedInstanceFactory(interactorDefinition))

        val hostDefinition = BeanDefinition<ComponentOwner>(
            scopeQualifier,
            ComponentOwner::class,
            null,
            {
                val context = androidContext()
                val densityUtils = DensityUtils(androidContext())
                // Resolved before the host is built; the instance itself is not used here.
                get<OkHttpClient>(OkHttpClient::class, KClassKey(NetworkCoreRequestKey::class), null)
                // The host gets in-memory settings rather than the context-backed ones the
                // interactor uses.
                val settings = MemoryFingerprintSettings()
                val listener = BmsInitializer()
                // The listener is attached before the metrics component is built, refreshed once
                // after the ComponentProvider binding is added, and then set to null so the host
                // stops holding it.
                ServiceHost(context, densityUtils, settings).also {
                    it.listener = listener
                    // Calling lazyComponent.get() creates the host's component at this point so it
                    // can be bound as the ComponentProvider.
                    it.helper.registry.get(MetricsComponent::class.java).build().apply {
                        bindings.putAll(
                            mapOf(
                                ComponentProvider::class.java to it.lazyComponent.get(),
                            )
                        )
                    }
                    it.listener?.refresh()
                    it.listener = null
                }
            },
            Kind.Scoped,
            emptyList(),
        )
        module.indexPrimaryType(ScopedInstanceFactory(hostDefinition))

    }

}
