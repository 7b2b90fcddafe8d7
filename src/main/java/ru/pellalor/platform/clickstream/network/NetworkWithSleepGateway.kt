/*
 * Sends event and crash batches on a pool of two worker threads and slows sending when a backlog
 * builds up. Each submit raises the shared QueueSizeCounter before queuing. The worker times the
 * send with nanoTime, may sleep in checkQueueAndSlow, then lowers the counter and reports the
 * status through the base class. Because the pause happens on a worker after its request, it
 * delays that thread's next task.
 */
package ru.pellalor.platform.clickstream.network

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import ru.pellalor.platform.clickstream.configuration.SettingsManager
import ru.pellalor.platform.clickstream.models.data.network.CrashRequestBean
import ru.pellalor.platform.clickstream.models.data.network.EventRequestBean
import ru.pellalor.platform.clickstream.utils.TimeFormatUtils
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger

class NetworkWithSleepGateway(settingManager: SettingsManager) : NetworkGateway(settingManager) {

    /**
     * Two threads, so up to two requests run at once and they can finish in a different order than
     * they were submitted. Names take the shared THREAD_NUM suffix, for example 1 and 2 for the
     * first instance.
     */
    private val executor = Executors.newFixedThreadPool(2) { runnable ->
        Thread(runnable, "$THREAD_NAME${THREAD_NUM++}")
    }

    override fun sendCrashToNetwork(rawCrashes: CrashRequestBean) {
        val analyticsRequest = AnalyticsRequestImpl(settingManager.crashUrl, rawCrashes)
        val worker = Runnable { sendCrash(analyticsRequest) }
        // Counted before execute, so the worker's decrement can never run ahead of this increment.
        QueueSizeCounter.incrementQueueSize()
        executor.execute(worker)
    }

    private fun sendCrash(analyticsRequest: AnalyticsRequestImpl) {
        TimeFormatUtils.addTimeStampToMap(analyticsRequest.body.meta)
        val requestStartTime = TimeFormatUtils.getSystemNanoTime()
        val responseCode = eventSender.send(analyticsRequest)
        val requestEndTime = TimeFormatUtils.getSystemNanoTime()
        // The check runs before the decrement, so the count still includes this request. For
        // example, with 7 counted and a 300 ms response, 7 > 6 and 300 < 5000, so the worker
        // sleeps 1000 ms.
        QueueSizeCounter.checkQueueAndSlow(TimeUnit.NANOSECONDS.toMillis(requestEndTime - requestStartTime))
        QueueSizeCounter.decrementQueueSize()
        // The callback fires only after any pause, on the worker thread.
        sendCrashCallback(analyticsRequest, responseCode)
    }

    override fun sendEventToNetwork(rawEvents: EventRequestBean) {
        val analyticsRequest = AnalyticsRequestImpl(settingManager.url, rawEvents)
        val worker = Runnable { sendEvents(analyticsRequest) }
        QueueSizeCounter.incrementQueueSize()
        executor.execute(worker)
    }

    private fun sendEvents(analyticsRequest: AnalyticsRequestImpl) {
        TimeFormatUtils.addTimeStampToMap(analyticsRequest.body.meta)
        val requestStartTime = TimeFormatUtils.getSystemNanoTime()
        val responseCode = eventSender.send(analyticsRequest)
        val requestEndTime = TimeFormatUtils.getSystemNanoTime()
        QueueSizeCounter.checkQueueAndSlow(TimeUnit.NANOSECONDS.toMillis(requestEndTime - requestStartTime))
        QueueSizeCounter.decrementQueueSize()
        sendEventsCallback(analyticsRequest, responseCode)
    }

    /**
     * A singleton shared by every instance of this gateway and by both request kinds. Its count
     * covers requests that are queued and requests in flight.
     */
    object QueueSizeCounter {
        val queueSize = AtomicInteger()

        /**
         * requestTime is in milliseconds. A request taking 5000 ms or more never sleeps, and a
         * count of 6 or fewer never sleeps either, whatever the speed.
         */
        fun checkQueueAndSlow(requestTime: Long) {
            if (queueSize.get() > MAX_QUEUE_SIZE_BEFORE_SLOWING && requestTime < REQUEST_FAST_TIME) {
                try {
                    Thread.sleep(REQUEST_TIME_PAUSE)
                } catch (e: InterruptedException) {
                    ClkstrLogger.error(TAG, "${Thread.currentThread().name} is interrupted")
                    // Sets the interrupt flag again, since the sleep cleared it, so the thread's
                    // owner can still see it. The request is not retried and its callback still
                    // runs.
                    Thread.currentThread().interrupt()
                }
            }
        }

        fun decrementQueueSize() {
            queueSize.decrementAndGet()
        }

        fun incrementQueueSize() {
            queueSize.incrementAndGet()
        }
    }

    private companion object {
        const val TAG = "NetworkGateway"
        const val THREAD_NAME = "Clickstream Network Worker"

        // Numbering suffix for worker thread names
        var THREAD_NUM = 1

        /** A worker thread named as the gateway's own workers are, numbered on from them. */
        @JvmStatic
        fun createWorkerThread(runnable: Runnable): Thread = Thread(runnable, "$THREAD_NAME${THREAD_NUM++}")

        /**
         * Если в очереди uploader'а на отправку находится более 6ти пакетов, то отсылка каждого
         * пакета занимает менее 5 секунд, то отправка происходит не чаще 1 раза в секунду.
         */
        const val MAX_QUEUE_SIZE_BEFORE_SLOWING = 6
        /**
         * Milliseconds, compared against the measured duration of the request.
         */
        const val REQUEST_FAST_TIME: Long = 5000
        /**
         * The pause length in milliseconds, passed to Thread.sleep.
         */
        const val REQUEST_TIME_PAUSE: Long = 1000
    }
}
