package ru.pellalor.platform.clickstream.interactor

import ru.pellalor.platform.clickstream.configuration.SettingsManager
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.AdvertisingInfoProvider
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.FirstLaunchDataProvider
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.SessionIdProvider
import ru.pellalor.platform.clickstream.models.data.ClickstreamEvent
import ru.pellalor.platform.clickstream.models.data.EventType

class InnerEventsCreator(
    private val settingsManager: SettingsManager,
    private val launchDataProvider: FirstLaunchDataProvider,
    private val advertisingInfoProvider: AdvertisingInfoProvider,
    private val sessionIdProvider: SessionIdProvider
) {

    private var initEventsListener: ((ClickstreamEvent) -> Unit)? = null

    /**
     * The session listener is registered once, here. Turning on canSendInitEvents later does not
     * add it.
     */
    init {
        if (settingsManager.canSendInitEvents) {
            startListenSessionChange()
        }
    }

    /**
     * Создание событий "Старта сессии", когда появляется новый id сессии
     */
    private fun startListenSessionChange() {
        sessionIdProvider.addUpdateListener {
            // A session change produces no event until a listener has been set, or after
            // clearGeneratedEventsListener.
            initEventsListener?.let { it.invoke(createStartSessionEvent()) }
        }
    }

    /**
     * Удаление функции созданных событий, т.е. отключение от событий из InnerEventsCreator.
     */
    fun clearGeneratedEventsListener() {
        // The session subscription stays in place. Its events are just dropped.
        initEventsListener = null
    }

    /**
     * Создание First_launch ивента
     * @return событий first_launch, или null, если первый запуск не впервые и не после обновления
     */
    fun createFirsLaunchEvent(): ClickstreamEvent? {
        val firstLaunch = launchDataProvider.isFirstLaunch()
        val firstLaunchAfterUpdate = launchDataProvider.isFirstLaunchAfterUpdate()
        // True for a fresh install or the first launch after an update. The is_updated property
        // records which one as "true" or "false".
        if (firstLaunch || firstLaunchAfterUpdate) {
            val firstLaunchEvent = ClickstreamEvent(FIRST_LAUNCH_EVENT_NAME)
            firstLaunchEvent.eventType = EventType.TECHNICAL
            firstLaunchEvent.addProperty(
                FIRST_LAUNCH_EVENT_IS_UPDATE_PROPERTY_NAME,
                firstLaunchAfterUpdate.toString()
            )
            val advertisingId = advertisingInfoProvider.getAdvertisingId()
            // GAID is added only when the provider returned a non-empty id.
            if (advertisingId.isNotEmpty()) {
                firstLaunchEvent.addProperty(PROPERTY_GAID_KEY, advertisingId)
            }
            return firstLaunchEvent
        }

        return null
    }

    /**
     * Создание события о старте сессии
     */
    fun createStartSessionEvent(): ClickstreamEvent {
            val startSessionEvent = ClickstreamEvent(SESSION_START_EVENT_NAME)
            startSessionEvent.eventType = EventType.TECHNICAL
            val advertisingId = advertisingInfoProvider.getAdvertisingId()
            if (advertisingId.isNotEmpty()) {
                startSessionEvent.addProperty(PROPERTY_GAID_KEY, advertisingId)
            }

        return startSessionEvent
    }

    /**
     * Создание внутренних ивентов
     *
     * Внутренние события будут сгенерированы и возвращены функций listener.invoke(), если
     * разрешено при конфигурации CS [SettingsManager.getCanSendInitEvents].
     *
     *
     * @param listener блок генерации ивента
     */
    fun setGeneratedEventsListener(listener: (ClickstreamEvent) -> Unit) {
        initEventsListener = listener
        // If sending is allowed, the listener gets the first-launch event (if any) and a
        // start-session event right away, in that order.
        if (settingsManager.canSendInitEvents) {
            val firstLaunchEvent = createFirsLaunchEvent()
            if (firstLaunchEvent != null) {
                initEventsListener?.invoke(firstLaunchEvent)
            }

            val startSessionEvent = createStartSessionEvent()
            initEventsListener?.invoke(startSessionEvent)
        }
    }

    private companion object {
        const val PROPERTY_GAID_KEY = "GAID"

        /**
         * A session change gives a start-session event to the listener, if one is set
         * (SessionIdDispatcher's other kind).
         */
        @JvmStatic
        fun forwardSessionChange(creator: InnerEventsCreator, sessionId: String) {
            creator.initEventsListener?.let { it.invoke(creator.createStartSessionEvent()) }
        }
        const val FIRST_LAUNCH_EVENT_NAME = "cs_first_launch"
        const val FIRST_LAUNCH_EVENT_IS_UPDATE_PROPERTY_NAME = "is_updated"
        const val SESSION_START_EVENT_NAME = "cs_start_session"
    }
}
