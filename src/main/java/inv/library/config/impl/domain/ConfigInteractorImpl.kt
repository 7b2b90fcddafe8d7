/*
 * Loads calendar and content availability config into the store, each through a lazily started
 * background job on the IO dispatcher that first waits one second. Failed fetches fall back to the
 * source's lock map or its cached configs. The settings load and the content reload go through the
 * delegate, while the calendar reload reruns the loader directly.
 */
package inv.library.config.impl.domain

import configapi.ConfigInteractor
import configdelegate.ConfigDelegate
import trading.availability.AvailabilityConfigSource
import app.config.availability.ConfigUpdater
import app.coroutines.DispatcherProvider
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
class ConfigInteractorImpl(
    private val configSource: AvailabilityConfigSource,
    private val configStore: ConfigUpdater,
    private val delegate: ConfigDelegate,
    dispatcherProvider: DispatcherProvider,
) : ConfigInteractor {

    /**
     * CoroutineStart.LAZY means the job does nothing until something calls start or join on it. It
     * runs in GlobalScope, so it is not cancelled along with any caller's scope.
     */
    override val calendarJob: Job = GlobalScope.launch(
        dispatcherProvider.getIoDispatcher(),
        CoroutineStart.LAZY
    ) {
        delay(1000)
        loadCalendarConfig()
    }

    override val contentJob: Job = GlobalScope.launch(
        dispatcherProvider.getIoDispatcher(),
        CoroutineStart.LAZY
    ) {
        delay(1000)
        loadContentConfig()
    }

    private suspend fun loadCalendarConfig() {
        // On a failed load the fallback map from the source is used
        val availabilities = configSource.getAvailabilityMap()
            .getOrElse { configSource.getLock() }

        // Checks for cancellation after the fetch, so a job cancelled during the load does not
        // write to the store.
        coroutineContext.ensureActive()
        configStore.setOperations(availabilities)
    }

    private suspend fun loadContentConfig() {
        val contents = configSource.fetchAvailabilityEntries()
            .getOrElse { configSource.getCachedConfigs() }

        coroutineContext.ensureActive()
        configStore.setContent(contents)
    }

    override suspend fun reloadCalendarConfig() {
        loadCalendarConfig()
    }

    /**
     * Calls the delegate's availability reload rather than loadContentConfig, so it refreshes the
     * availability config, not the content entries.
     */
    override suspend fun reloadContentConfig() {
        delegate.reloadAppAvailability()
    }

    /**
     * Loads the availability and the static settings through the delegate; ConfigInitializer
     * waits on it at start.
     */
    override suspend fun loadConfig() {
        delegate.loadSettings()
    }

}
