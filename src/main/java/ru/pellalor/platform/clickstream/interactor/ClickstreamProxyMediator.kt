/*
 * Stands in for the real mediator until setMediator supplies one. Events and some crashes are
 * queued in memory before then and forwarded afterwards. Most retain calls run on one background
 * thread through asyncRetain. setMediator drains the queues under the same lock in a fixed order:
 * sensitive events, then ordinary events, then crashes. It may then request an immediate send.
 * After stopEngine, asyncRetain drops new work.
 */
package ru.pellalor.platform.clickstream.interactor

import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ru.pellalor.platform.clickstream.models.data.ClickstreamEvent
import ru.pellalor.platform.clickstream.models.data.EventType
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent

class ClickstreamProxyMediator : SberbankAnalyticsMediator {
    /**
     * Volatile so the executor thread sees a mediator assigned by setMediator on another thread.
     */
    @Volatile
    private var mediator: SberbankAnalyticsMediator? = null

    /**
     * One thread keeps queued retain calls in the order they were submitted.
     */
    private val executor: ExecutorService
    /**
     * Plain LinkedLists, written and drained only while memoryLock is held.
     */
    private val eventsMemory: Queue<ClickstreamEvent>
    private val sensEventsMemory: Queue<ClickstreamEvent>
    private val crashesMemory: Queue<CrashEvent>
    private val memoryLock = Any()

    private var isStopped = false
    /**
     *
     * Разрешена/запрещена отправка событий сразу после готовности медиатора.
     */
    private var canSendEventsAfterInit = false

    init {
        executor = Executors.newSingleThreadExecutor { r -> Thread(r, THREAD_NAME) }
        eventsMemory = LinkedList()
        sensEventsMemory = LinkedList()
        crashesMemory = LinkedList()
    }

    /**
     * The recheck under the lock matters because setMediator drains the queues while holding that
     * lock. An item either reaches a queue before the drain and is forwarded by it, or sees the
     * mediator and goes straight to it, so nothing stays behind in memory.
     */
    private fun asyncRetain(trueRunnable: Runnable, falseRunnable: Runnable) {
        if (isStopped) return
        executor.execute {
            if (isMediatorInitialized) {
                trueRunnable.run()
            } else {
                synchronized(memoryLock) {
                    if (isMediatorInitialized) {
                        trueRunnable.run()
                    } else {
                        falseRunnable.run()
                    }
                }
            }
        }
    }

    private val isMediatorInitialized: Boolean
        get() = mediator != null

    override fun retainCrashReport(crashEvent: CrashEvent) {
        // Crashes failing isNfeCrash are forwarded synchronously on the calling thread and dropped
        // if no mediator is set yet; they are never buffered.
        if (!crashEvent.isNfeCrash()) {
            synchronized(memoryLock) {
                if (isMediatorInitialized) {
                    mediator!!.retainCrashReport(crashEvent)
                }
            }
        } else {
            asyncRetain(
                { retainCrashInMediator(this, crashEvent) },
                { addCrashToMemory(this, crashEvent) })
        }
    }

    override fun retainEvent(event: ClickstreamEvent) {
        // SENSITIVE events take the sensitive path whichever method received them, so they are
        // drained ahead of ordinary events.
        if (event.eventType == EventType.SENSITIVE) {
            retainSensitiveEvent(event)
        } else {
            asyncRetain(
                { retainEventInMediator(this, event) },
                { addEventToMemory(this, event) })
        }
    }

    override fun retainSensitiveEvent(event: ClickstreamEvent) {
        asyncRetain(
            { retainSensitiveInMediator(this, event) },
            { addSensitiveEventToMemory(this, event) })
    }

    /**
     * Does nothing before a mediator is set.
     */
    override fun sendImmediate() {
        if (isMediatorInitialized) mediator!!.sendImmediate()
    }

    fun setImmediateSendingEventsAfterInit(canSendAfterInit: Boolean) {
        canSendEventsAfterInit = canSendAfterInit
    }

    /**
     * Synchronized on the instance so two concurrent calls cannot both pass the initialized check;
     * later calls keep the first mediator.
     */
    @Synchronized
    fun setMediator(implMediator: SberbankAnalyticsMediator) {
        if (isMediatorInitialized) return
        mediator = implMediator
        synchronized(memoryLock) {
            var event = sensEventsMemory.poll()
            while (event != null) {
                if (mediator != null) {
                    mediator!!.retainSensitiveEvent(event)
                }
                event = sensEventsMemory.poll()
            }
            event = eventsMemory.poll()
            while (event != null) {
                if (mediator != null) {
                    mediator!!.retainEvent(event)
                }
                event = eventsMemory.poll()
            }
            var crash = crashesMemory.poll()
            while (crash != null) {
                if (mediator != null) {
                    mediator!!.retainCrashReport(crash)
                }
                crash = crashesMemory.poll()
            }
            // Sends inside the lock once all three queues are empty, only when enabled through
            // setImmediateSendingEventsAfterInit.
            if (canSendEventsAfterInit) {
                sendImmediate()
            }
        }
    }

    /**
     * isStopped only gates asyncRetain; tasks already queued on the executor still run.
     */
    override fun stopEngine() {
        if (isMediatorInitialized) mediator!!.stopEngine()
        isStopped = true
    }

    /**
     * Flushes pending data and then wipes, holding memoryLock so no buffering retain interleaves;
     * before a mediator exists it does nothing and the queues remain.
     */
    override fun wipeData() {
        synchronized(memoryLock) {
            if (isMediatorInitialized) {
                sendImmediate()
                mediator!!.wipeData()
            }
        }
    }

    /**
     * The helpers take the proxy explicitly, and each forwarding helper rechecks the inner
     * mediator for null.
     */
    private companion object {
        private const val THREAD_NAME = "Clickstream Enter Thread"

        private fun addCrashToMemory(mediator: ClickstreamProxyMediator, event: CrashEvent) {
            mediator.crashesMemory.add(event)
        }

        private fun retainEventInMediator(mediator: ClickstreamProxyMediator, event: ClickstreamEvent) {
            if (mediator.mediator != null) mediator.mediator!!.retainEvent(event)
        }

        private fun retainCrashInMediator(mediator: ClickstreamProxyMediator, event: CrashEvent) {
            if (mediator.mediator != null) mediator.mediator!!.retainCrashReport(event)
        }

        private fun addSensitiveEventToMemory(mediator: ClickstreamProxyMediator, event: ClickstreamEvent) {
            mediator.sensEventsMemory.add(event)
        }

        private fun addEventToMemory(mediator: ClickstreamProxyMediator, event: ClickstreamEvent) {
            mediator.eventsMemory.add(event)
        }

        internal fun retainSensitiveInMediator(mediator: ClickstreamProxyMediator, event: ClickstreamEvent) {
            if (mediator.mediator != null) mediator.mediator!!.retainSensitiveEvent(event)
        }
    }
}
