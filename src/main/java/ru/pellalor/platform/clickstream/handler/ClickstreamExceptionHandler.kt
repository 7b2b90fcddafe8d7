/*
 * Records an uncaught throwable as a crash event through the mediator. It then passes the same
 * thread and throwable to the default handler that was installed when this object was built.
 */
package ru.pellalor.platform.clickstream.handler

import java.lang.Thread.UncaughtExceptionHandler
import java.lang.Thread.getDefaultUncaughtExceptionHandler
import ru.pellalor.platform.clickstream.interactor.SberbankAnalyticsMediator
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent

class ClickstreamExceptionHandler internal constructor(private val analyticsMediator: SberbankAnalyticsMediator) : UncaughtExceptionHandler {
    /**
     * Read once at construction; if it is null, the crash is only recorded and nothing else
     * handles it.
     */
    private val defaultUncaughtExceptionHandler: UncaughtExceptionHandler? = getDefaultUncaughtExceptionHandler()
    override fun uncaughtException(t: Thread, e: Throwable) {
        analyticsMediator.retainCrashReport(CrashEvent.buildFromThrowable(e))

        defaultUncaughtExceptionHandler?.uncaughtException(t, e)
    }
}
