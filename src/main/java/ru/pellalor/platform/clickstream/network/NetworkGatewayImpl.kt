/*
 * Sends each event or crash batch on one dedicated worker thread, so requests run one at a time in
 * submission order and the caller does not wait for the network. Each send method wraps the bean
 * in an AnalyticsRequestImpl with the matching URL from SettingsManager and queues it. The worker
 * passes the meta map to TimeFormatUtils.addTimeStampToMap, calls the event sender, and hands the
 * status to the base class on that same thread.
 */
package ru.pellalor.platform.clickstream.network

import java.util.concurrent.Executors
import ru.pellalor.platform.clickstream.configuration.SettingsManager
import ru.pellalor.platform.clickstream.models.data.network.CrashRequestBean
import ru.pellalor.platform.clickstream.models.data.network.EventRequestBean
import ru.pellalor.platform.clickstream.utils.TimeFormatUtils

class NetworkGatewayImpl(settingManager: SettingsManager) : NetworkGateway(settingManager) {

    /**
     * A single named thread, so one slow request delays every request queued behind it.
     */
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, THREAD_NAME) }

    override fun sendCrashToNetwork(rawCrashes: CrashRequestBean) {
        // Crashes go to crashUrl, while events go to url.
        val analyticsRequest = AnalyticsRequestImpl(settingManager.crashUrl, rawCrashes)
        val worker = Runnable { sendCrash(analyticsRequest) }
        executor.execute(worker)
    }

    private fun sendCrash(analyticsRequest: AnalyticsRequestImpl) {
        // Runs on the worker right before the send, not at the moment the request is queued.
        TimeFormatUtils.addTimeStampToMap(analyticsRequest.body.meta)
        sendCrashCallback(analyticsRequest, eventSender.send(analyticsRequest))
    }

    override fun sendEventToNetwork(rawEvents: EventRequestBean) {
        val analyticsRequest = AnalyticsRequestImpl(settingManager.url, rawEvents)
        val worker = Runnable { sendEvents(analyticsRequest) }
        executor.execute(worker)
    }

    private fun sendEvents(analyticsRequest: AnalyticsRequestImpl) {
        TimeFormatUtils.addTimeStampToMap(analyticsRequest.body.meta)
        sendEventsCallback(analyticsRequest, eventSender.send(analyticsRequest))
    }

    private companion object {
        const val THREAD_NAME = "Clickstream Network Worker"
    }
}
