/*
 * Wires the analytics library's parts from a SettingsManager and a Context. buildMediator
 * assembles the network gateway, the process-wide database gateway, an entity snapshot of the
 * collectors, a timer thread, an event data provider and an inner events creator. The device id
 * and session id providers are lazy, so within one factory the mediator's events creator and
 * buildProfileDataProvider share the same instances. Every other build call creates new objects.
 * Creating the session id provider also registers an activity lifecycle callback, which happens
 * once per factory.
 */
package ru.pellalor.platform.clickstream.factory

import android.app.Application
import android.content.Context
import android.os.HandlerThread
import ru.pellalor.platform.clickstream.configuration.SettingsManager
import ru.pellalor.platform.clickstream.gateways.DataBaseGateway
import ru.pellalor.platform.clickstream.handler.ITimerHandler
import ru.pellalor.platform.clickstream.handler.TimerHandler
import ru.pellalor.platform.clickstream.interactor.InnerEventsCreator
import ru.pellalor.platform.clickstream.interactor.SberbankAnalyticsMediator
import ru.pellalor.platform.clickstream.interactor.SberbankAnalyticsMediatorImpl
import ru.pellalor.platform.clickstream.meta.callback.ClickstreamActivityLifecycleCallback
import ru.pellalor.platform.clickstream.meta.dataprovider.EventDataProvider
import ru.pellalor.platform.clickstream.meta.dataprovider.MetaDataProvider
import ru.pellalor.platform.clickstream.meta.dataprovider.ProfileDataProvider
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.AdvertisingInfoProvider
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.BatteryProvider
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.DeviceIdPreferences
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.DeviceIdProvider
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.DiskSizePreferences
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.DiskSizeProvider
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.FirstLaunchDataProvider
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.FirstLaunchPreferences
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.SessionIdProvider
import ru.pellalor.platform.clickstream.models.data.SberbankAnalyticsEntity
import ru.pellalor.platform.clickstream.network.NetworkGateway
import ru.pellalor.platform.clickstream.network.NetworkGatewayImpl
import ru.pellalor.platform.clickstream.network.NetworkWithSleepGateway

class AnalyticsFactory(private val settingsManager: SettingsManager, private val context: Context) {

    companion object {
        private const val TIMER_THREAD_NAME = "Timer thread"

        /** A new session id goes into the factory's profile collector (SessionIdDispatcher's kind 0). */
        @JvmStatic
        fun updateSessionId(factory: AnalyticsFactory, sessionId: String) {
            factory.settingsManager.profileCollector.setSessionId(sessionId)
        }
    }

    /**
     * Lazy so the providers, and the lifecycle registration inside buildSessionIdProvider, are
     * made once and shared by later build calls on this factory.
     */
    private val deviceIdProvider = lazy { buildDeviceIdProvider() }

    /**
     * Reading deviceIdProvider.value here forces the device id provider to be created before the
     * session id provider.
     */
    private val sessionIdProvider = lazy { buildSessionIdProvider(deviceIdProvider.value) }

    private fun buildAdvertisingInfoProvider(): AdvertisingInfoProvider {
        return AdvertisingInfoProvider(context, settingsManager)
    }

    private fun buildDataBaseGateway(): DataBaseGateway? {
        // The password store uses the application context. DataBaseFactory reuses its first
        // gateway, so this store only matters on the first call in the process.
        val passwordStore = SqlPasswordStore(context.applicationContext)
        return DataBaseFactory.createDataBaseGateway(settingsManager, passwordStore)
    }

    private fun buildDeviceIdProvider(): DeviceIdProvider {
        val idPreferences = DeviceIdPreferences(context)
        return DeviceIdProvider(context, idPreferences)
    }

    private fun buildDiskSizeProvider(): DiskSizeProvider {
        val diskSizePreferences = DiskSizePreferences(context)
        return DiskSizeProvider(diskSizePreferences, settingsManager)
    }

    /**
     * Built from the chunk size and the meta and profile collectors' map copies as they stand at
     * this call.
     */
    private fun buildEntity(): SberbankAnalyticsEntity {
        return SberbankAnalyticsEntity(
            settingsManager.eventsChunkSize,
            settingsManager.metaCollector.getValueMapCopy(),
            settingsManager.profileCollector.getValueMapCopy()
        )
    }

    private fun buildEventDataProvider(): EventDataProvider {
        val batteryProvider = BatteryProvider(context)
        return EventDataProvider(context, batteryProvider)
    }

    private fun buildFirstLaunchDataProvider(): FirstLaunchDataProvider {
        val firstLaunchPreferences = FirstLaunchPreferences(context)
        return FirstLaunchDataProvider(context, firstLaunchPreferences)
    }

    private fun buildInnerEventsCreator(): InnerEventsCreator {
        return InnerEventsCreator(
            settingsManager,
            buildFirstLaunchDataProvider(),
            buildAdvertisingInfoProvider(),
            sessionIdProvider.value
        )
    }

    private fun buildNetworkGateway(): NetworkGateway {
        // The settings flag picks which gateway class is built. Both receive the same
        // settingsManager.
        return if (settingsManager.useNetworkGatewayWithDelay) {
            NetworkWithSleepGateway(settingsManager)
        } else {
            NetworkGatewayImpl(settingsManager)
        }
    }

    private fun buildSessionIdProvider(deviceIdProvider: DeviceIdProvider): SessionIdProvider {
        return SessionIdProvider(deviceIdProvider).apply {
            // Each new session id is written into the profile collector, the same update that
            // updateSessionId makes.
            addUpdateListener {
                settingsManager.profileCollector.setSessionId(it)
            }

            // The provider listens for app state through this callback. The cast requires
            // applicationContext to be an Application, or it throws ClassCastException.
            ClickstreamActivityLifecycleCallback().let {
                it.addAppStateListener(this)
                (context.applicationContext as Application).registerActivityLifecycleCallbacks(it)
            }
        }
    }

    private fun buildTimerHandler(): ITimerHandler {
        // A HandlerThread's looper is available only after start(). Each call starts a new thread.
        val handlerThread = HandlerThread(TIMER_THREAD_NAME).apply {
            start()
        }
        return TimerHandler(handlerThread.looper)
    }

    /**
     * Создание интерфейса, предоставляющего стандартное взаимодействие с библиотекой
     */
    fun buildMediator(): SberbankAnalyticsMediator {
        // Arguments are evaluated left to right. The network gateway is built first, and the
        // session id provider is created, if it does not exist yet, while the inner events creator
        // is built.
        return SberbankAnalyticsMediatorImpl(buildNetworkGateway(), buildDataBaseGateway(), buildEntity(), settingsManager, buildTimerHandler(), buildEventDataProvider(), buildInnerEventsCreator())
    }

    /**
     * Создание интерфейса, предоставляющего метаданные
     */
    fun buildMetaDataProvider() = MetaDataProvider(context, buildDiskSizeProvider())

    /**
     * Создание интерфейса, предоставляющего данные профиля
     */
    fun buildProfileDataProvider() = ProfileDataProvider(context, deviceIdProvider.value, sessionIdProvider.value)
}
