/*
 * Tags Crashlytics reports with the device id, then starts the pending components of the analytics
 * ComponentBundle. The navigation and analytics library modules are declared as this initializer's
 * modules, and the Firebase and config initializers are registered as initializers it depends on.
 * The device info is fetched from the scope on first use, which is inside createScoped.
 */
package ru.melrano.sberinvestor.startup

import analytics.AnalyticsLibraryModule
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import inv.library.analytics.impl.domain.ComponentBundle
import app.di.module.LibraryModule
import app.di.navigation.NavigationModule
import ru.melrano.sberinvestor.startup.base.ScopeInitializer
import app.settings.DeviceInfoSource

class AnalyticsInitializer : ScopeInitializer<Unit>() {

    /**
     * NONE adds no locking; the only read is on the createScoped path.
     */
    private val deviceInfo by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<DeviceInfoSource>(DeviceInfoSource::class, null, null)
    }

    init {
        initializerDependencies.add(FirebaseInitializer::class)
        initializerDependencies.add(ConfigInitializer::class)
    }

    override val dependencies: List<LibraryModule> = listOf(
        NavigationModule,
        AnalyticsLibraryModule
    )

    override fun createScoped(context: Context) {
        FirebaseCrashlytics.getInstance().setUserId(deviceInfo.deviceId)

        scope.get<ComponentBundle>(ComponentBundle::class, null, null)
            .pendingComponents
            .start()
    }
}
