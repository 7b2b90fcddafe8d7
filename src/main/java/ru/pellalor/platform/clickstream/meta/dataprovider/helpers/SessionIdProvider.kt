/*
 * Builds a session id from the current formatted date and the device id. The id is created lazily
 * on the first getSessionId call. It is replaced when the app returns to the foreground after at
 * least TIME_DELAY minutes in the background. Each replacement is pushed to the listeners
 * registered through addUpdateListener, in registration order.
 */
package ru.pellalor.platform.clickstream.meta.dataprovider.helpers

import ru.pellalor.platform.clickstream.meta.listeners.AppStateListener
import ru.pellalor.platform.clickstream.meta.listeners.SessionIdListener
import ru.pellalor.platform.clickstream.utils.TimeFormatUtils
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger
import java.util.concurrent.TimeUnit

class SessionIdProvider(
    private val deviceIdProvider: DeviceIdProvider
) : AppStateListener {

    private var currentSessionId = ""
    /**
     * This time starts at construction, so a foreground event within ten minutes of creation does
     * not rotate the session, even before any background event.
     */
    private var stopTime = TimeFormatUtils.getSystemNanoTime()
    private var updateListeners = mutableListOf<SessionIdListener>()

    private fun updateSessionId() {
        currentSessionId =
            TimeFormatUtils.getCurrentFormatDate() + " " + deviceIdProvider.getDeviceId()
        for (l in updateListeners) {
            l.sessionIdUpdated(currentSessionId)
        }
    }

    override fun appStateChanged(newAppState: AppStateListener.AppState) {
        when (newAppState) {
            AppStateListener.AppState.FOREGROUND -> {
                // For example, an app sent to the background at minute 0 and brought back at
                // minute 9 keeps its session; brought back at minute 10 or later, it gets a new
                // one.
                if (TimeFormatUtils.getSystemNanoTime() - stopTime
                    >= TimeUnit.MINUTES.toNanos(TIME_DELAY)
                ) {
                    ClkstrLogger.debug(TAG, NEW_APP_STATE_DEBUG_MSG)
                    ClkstrLogger.debug(TAG, "Старая сессия: $currentSessionId")
                    updateSessionId()
                    ClkstrLogger.debug(TAG, "Новая сессия: $currentSessionId")
                }
            }
            AppStateListener.AppState.BACKGROUND -> stopTime = TimeFormatUtils.getSystemNanoTime()
            else -> {
                // NOP
            }
        }
    }

    fun addUpdateListener(listener: SessionIdListener) {
        updateListeners.add(listener)
    }

    /**
     * The first call creates the session id and notifies only the listeners already registered at
     * that moment.
     */
    fun getSessionId(): String {
        if (currentSessionId.isEmpty()) {
            updateSessionId()
        }
        return currentSessionId
    }

    companion object {
        private const val NEW_APP_STATE_DEBUG_MSG = "Состояние приложение изменилось спустя более чем 10 мин."
        private const val TAG = "SessionIdProvider"
        private const val TIME_DELAY = 10L
    }
}
