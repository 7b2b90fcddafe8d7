package inv.feature.inappupdate.impl.di

import app.analytics.InAppUpdateAnalyticsImpl
import analytics.AnalyticsLibraryModule
import analyticstracker.AnalyticsTracker
import android.content.Context
import androidx.work.WorkManager
import e71.ApiModuleProvider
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
import remotevalue.ResolvedValueHolder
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
import inappupdate.impl.InAppUpdateManager
import updatemanagerimpl.InAppUpdateManagerImpl
import app.update2.InAppUpdateMapper
import app.events2.ResultSource
import updatestate.InAppUpdateState
import updatestatus.UpdateController
import updatestatus.UpdateStatusHandler
import inappupdate.prefs.InAppUpdateStore
import inappupdate.prefs.SharedPrefsInAppUpdateStore
import appupdate.InAppUpdateToggles
import viewmodelfactory.KoinViewModelFactory

internal object InAppUpdateFeatureImpl : FeatureImpl(
    interFace = UpdateDependencyOne
) {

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
        // Factory rather than scoped, so a new holder is built and its value taken on every
        // resolution instead of being fixed for the life of the scope.
        builder.factory<FeatureToggle2> {
            KoinViewModelFactory(get(), 7).value
        }
        builder.factory<InAppUpdateToggles> {
            ResolvedValueHolder(get(), 4).value
        }
        builder.factory<AppUpdateConfig> {
            PreferenceWrapper(get(), 3).value
        }
        builder.scoped<InAppUpdateStore> {
            SharedPrefsInAppUpdateStore(get())
        }
        builder.scoped<InAppUpdateMapper> {
            InAppUpdateMapper()
        }
        // One bus per scope, created with null as its initial value, so UpdateResultHandler,
        // UpdateStatusHandler and UpdateController all post to and read from the same instance.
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
        // Scoped, so the manager, result handler, status handler and controller share this one
        // repository and see the same update state.
        builder.scoped<InAppUpdateState> {
            InAppUpdateRepositoryImpl(
                store = get(),
                mapper = get(),
                availabilityProvider = get(),
                config = get(),
                workManagerProvider = getWorkManagerProvider(get()),
                appVersion = get(),
                downloadFileProvider  = get(),
                dispatcherProvider = get(),
                applicationContext = get(),
            )
        }
        builder.scoped<InAppUpdateManager> {
            InAppUpdateManagerImpl(
                inAppUpdateState = get(),
                appVersion = get(),
                featureToggle = get(),
                deviceInfo = get(),
                toggles = get(),
                config = get<AppUpdateConfig>(),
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
        // A factory gives a new handler on each resolution, but every copy still wraps the scoped
        // state and bus.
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

    }

    /**
     * Returns a lambda rather than the instance, so WorkManager.getInstance runs only when the
     * repository invokes it, and again on each invocation.
     */
    private fun getWorkManagerProvider(context: Context): () -> WorkManager = {
        WorkManager.getInstance(context)
    }
}
