/*
 * Turns per-activity start and stop callbacks into app-wide foreground and background events for
 * registered listeners. A counter of started activities is kept on the thread that receives the
 * lifecycle callbacks. When the counter reaches zero, a background message is posted with a 700 ms
 * delay. A start that arrives while it is pending cancels it. The handler runs on its own
 * HandlerThread, so listeners are called on that thread and not on the caller's. Foreground is
 * only reported after a stop, so the first launch sends nothing.
 */
package ru.pellalor.platform.clickstream.meta.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Consumer
import ru.pellalor.platform.clickstream.meta.listeners.AppStateListener

/**
 * Отслеживает переходы приложения между передним планом и фоном
 */
class ClickstreamActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
    /**
     * Обработчик сообщений о смене состояния приложения
     */
    private val handler: ProcessLifecycleCallbackHandler
    /**
     * Количество запущенных активностей
     */
    private var startedActivityCounter = 0
    /**
     * Отправлено ли сообщение об уходе приложения в фон
     */
    private var onStopSend = false
    /**
     * Слушатели изменения состояния приложения [AppStateListener]
     */
    private val appStateListeners: List<AppStateListener> = CopyOnWriteArrayList()


    /**
     * Добавить [newListener] в список слушателей состояния
     */
    fun addAppStateListener(newListener: AppStateListener) {
        (appStateListeners as MutableList<AppStateListener>).add(newListener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the first started activity after a full stop (counter 0→1 with onStopSend set)
        // reports foreground; switching between activities keeps the counter above zero.
        startedActivityCounter++
        if (startedActivityCounter == 1 && onStopSend) {
            // If the app comes back within 700 ms, the pending background message is removed
            // before it is delivered. Foreground is still sent in that case.
            handler.removeMessages(MSG_APP_GO_TO_BACKGROUND)
            handler.sendEmptyMessage(MSG_APP_GO_TO_FOREGROUND)
            onStopSend = false
        }
    }

    override fun onActivityResumed(activity: Activity) { }
    override fun onActivityPaused(activity: Activity) { }
    override fun onActivityStopped(activity: Activity) {
        // The counter can go below zero if stops arrive without matching starts. The check below
        // uses <= 0 and resets it to 0, so the next start counts from 1 again.
        startedActivityCounter--
        if (startedActivityCounter <= 0) {
            // For example, a stop at t=0 with no start before t=700 ms delivers BACKGROUND at 700
            // ms. A start at 300 ms cancels it and sends FOREGROUND instead.
            handler.sendEmptyMessageDelayed(MSG_APP_GO_TO_BACKGROUND, TIMEOUT_MS)
            onStopSend = true
            startedActivityCounter = 0
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }
    override fun onActivityDestroyed(activity: Activity) { }
    /**
     * Обработчик, передающий новое состояние приложения в consumer
     */
    class ProcessLifecycleCallbackHandler(looper: Looper, private val consumer:
    Consumer<AppStateListener.AppState>) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Unknown message codes fall through to the base Handler.
            when (msg.what) {
                MSG_APP_GO_TO_FOREGROUND -> {
                    consumer.accept(AppStateListener.AppState.FOREGROUND)
                }
                MSG_APP_GO_TO_BACKGROUND -> {
                    consumer.accept(AppStateListener.AppState.BACKGROUND)
                }
                else -> super.handleMessage(msg)
            }
        }
    }

    /**
     * Конструктор класса
     */
    init {
        // The thread is started and never quit here, so its looper lives as long as the process.
        val thread = HandlerThread(THREAD_NAME)
        thread.start()
        handler = ProcessLifecycleCallbackHandler(
            thread.looper
        ) { value: AppStateListener.AppState ->
            for (appStateListener in appStateListeners) {
                // appStateListeners is a CopyOnWriteArrayList, so listeners can be added from
                // another thread while this loop iterates a snapshot.
                appStateListener.appStateChanged(value)
            }
        }
    }

    private companion object {
        private const val MSG_APP_GO_TO_FOREGROUND = 2
        private const val MSG_APP_GO_TO_BACKGROUND = 1
        private const val TIMEOUT_MS: Long = 700
        private const val THREAD_NAME = "ActivityCallbacksThread"
    }
}
