/*
 * Wires the in-app update feature into a Koin scope by declaring how each of its services is
 * built. Stateful or shared services, such as analytics, the preference store, the event bus, the
 * update repository and the update manager, are scoped, so one instance serves the whole scope.
 * Toggles, config, the status handler, the controller and the view model are factories, rebuilt on
 * every lookup. Koin definitions are lazy, so their order here doesn't matter, and each get() is
 * resolved only when its object is first requested.
 */
package inv.feature.inappupdate.impl.di

import app.analytics.InAppUpdateAnalyticsImpl
import analyticsmodule.AnalyticsLibraryModule
import analyticstracker.AnalyticsTracker
import android.content.Context
import androidx.work.WorkManager
import apimodule.ApiModuleProvider
import availabilitymodule.AvailabilityModule
import download.DownloadFileProvider
import download.DownloadFileProviderImpl
import app.di.module.LibraryModule
import app.update.flag.FeatureToggle2
import inappupdateapi.UpdateDependencyOne
import inv.di.FeatureImpl
import inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
import inv.feature.inappupdate.impl.data.repository.InAppUpdateRepositoryImpl
import inv.util.flow.ConflatedEventBus
import networkmodule.FeatureDependencyNetwork
import org.koin.dsl.ScopeDSL
import snapshot.PreferenceWrapper
import appupdate.TechnicalInAppUpdateToggles
import di.module3.ScopedServiceModule
import signature.ProgressNotifier
import signature.SignatureVerifier
import app.telemetry2.AndroidDeviceInfo
import app.telemetry2.DeviceInfo2
import app.telemetry2.EventPublisher
import app.telemetry2.EventPublisherContract
import app.update.AppUpdateConfig
import appupdate2.UpdateNotificationFactory
import appupdate2.UpdateNotificationFactoryImpl
import appupdate2.UpdateResultHandler
import inappupdate.InAppUpdateState as InAppUpdateManager
import updatemanagerimpl.InAppUpdateManagerImpl
import app.update2.InAppUpdateMapper
import app.events2.ResultSource
import updatestate.InAppUpdateState
import updatestatus.UpdateController
import updatestatus.UpdateStatusHandler
import viewmodel.UpdateViewModel
import inappupdate.prefs.InAppUpdateStore
import inappupdate.prefs.SharedPrefsInAppUpdateStore
import appupdate.InAppUpdateToggles
import app.update.flag.InAppUpdateToggle

internal object InAppUpdateFeatureImpl : FeatureImpl(
    api = UpdateDependencyOne
) {

    /**
     * The get() calls below ask for types that no definition in this file provides, such as
     * AnalyticsTracker and Context, so they must resolve from these modules or elsewhere in the
     * Koin graph.
     */
    override val dependencies: List<LibraryModule> = listOf(
        AnalyticsLibraryModule,
        AvailabilityModule,
        ApiModuleProvider,
        FeatureDependencyNetwork,
        ScopedServiceModule
    )

    override fun definitions(builder: ScopeDSL) {
        builder.scoped<InAppUpdateAnalytics> {
            val tracker: AnalyticsTracker = get()
            InAppUpdateAnalyticsImpl(tracker)
        }
        builder.factory<FeatureToggle2> {
            InAppUpdateToggle(get())
        }
        builder.factory<InAppUpdateToggles> {
            TechnicalInAppUpdateToggles(get())
        }
        builder.factory<AppUpdateConfig> {
            // Because this is a factory, a new PreferenceWrapper is built on each lookup. The cast
            // throws ClassCastException at resolution time if the wrapped preference is not an
            // AppUpdateConfig.
            PreferenceWrapper(get(), 3).preference as AppUpdateConfig
        }
        builder.scoped<InAppUpdateStore> {
            SharedPrefsInAppUpdateStore(get())
        }
        builder.scoped<InAppUpdateMapper> {
            InAppUpdateMapper()
        }
        // One bus is created per scope, starting from null. Every resolution of
        // ConflatedEventBus<*> in that scope returns the same instance, so the factory-built
        // consumers below share it.
        builder.scoped<ConflatedEventBus<*>> {
            ConflatedEventBus<Any?>(null)
        }
        builder.scoped<DeviceInfo2> {
            AndroidDeviceInfo()
        }
        builder.scoped<EventPublisherContract> {
            EventPublisher(
                get()
            )
        }
        builder.scoped<ProgressNotifier> {
            SignatureVerifier(get())
        }
        builder.scoped<DownloadFileProvider> {
            DownloadFileProviderImpl(
                context = get(),
            )
        }
        // This binding uses updatestate.InAppUpdateState. The binding at the manager definition
        // uses a different type, imported under the alias InAppUpdateManager, so the two keys
        // never clash.
        builder.scoped<InAppUpdateState> {
            InAppUpdateRepositoryImpl(
                updatePreferences = get(),
                updateMapper = get(),
                sessionProvider = get(),
                urlProvider = get(),
                workManagerProvider = getWorkManagerProvider(get()),
                versionProvider = get(),
                cleaner  = get(),
                dispatcherProvider = get(),
                context = get(),
            )
        }
        // Scoped, so AppUpdateConfig is resolved once, when the manager is first built, even
        // though the config itself is a factory.
        builder.scoped<InAppUpdateManager> {
            InAppUpdateManagerImpl(
                preferences = get(),
                deviceInfo = get(),
                policy = get(),
                osVersion = get(),
                remoteConfig = get(),
                compatibility = get<AppUpdateConfig>(),
                analytics = get<InAppUpdateAnalytics>()
            )
        }
        builder.scoped<ResultSource> {
            UpdateResultHandler(
                get(),
                get(),
                get(),
            )
        }
        builder.scoped<UpdateNotificationFactory> {
            UpdateNotificationFactoryImpl(get())
        }
        builder.factory<UpdateStatusHandler> {
            UpdateStatusHandler(
                inAppUpdateState = get(),
                eventBus = get(),
            )
        }
        builder.factory<UpdateController> {
            UpdateController(
                inAppUpdateState = get(),
                notificationFactory = get(),
                eventBus = get()
            )
        }
        // Each view model gets a new controller and status handler, because both are factories.
        // Any scoped dependencies they pull in are shared.
        builder.factory<UpdateViewModel> {
            UpdateViewModel(
                repository = get(),
                controller = get(),
                statusHandler = get(),
                config = get(),
            )
        }

    }

    /**
     * Only the context is captured here. Each call of the returned lambda calls
     * WorkManager.getInstance again rather than caching the result.
     */
    private fun getWorkManagerProvider(context: Context): () -> WorkManager = {
        WorkManager.getInstance(context)
    }
}
