/*
 * Base for gateways that send event and crash batches and turn each resulting status code into a
 * success or failure report on one optional OnEventsSentCallback. Subclasses implement the two
 * send methods: they get a status from the eventSender taken from SettingsManager, then pass the
 * request and that code to sendEventsCallback or sendCrashCallback. Those methods treat 200
 * through 206 as sent, and they also report 413, 555 and 556 as success, so those batches count as
 * done and not failed. Every other code is a failure, and the callback runs on whatever thread
 * made the send.
 */
package ru.pellalor.platform.clickstream.network

import java.net.HttpURLConnection
import ru.pellalor.platform.clickstream.configuration.SettingsManager
import ru.pellalor.platform.clickstream.models.data.network.CrashRequestBean
import ru.pellalor.platform.clickstream.models.data.network.EventRequestBean
import ru.pellalor.platform.clickstream.network.callbacks.OnEventsSentCallback
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger

abstract class NetworkGateway(val settingManager: SettingsManager) {

    /**
     * Read once at construction, so replacing the sender in SettingsManager afterwards does not
     * change this gateway.
     */
    val eventSender: ClickstreamEventSender = settingManager.eventSender
    /**
     * Stays null until setEventsSentCallback runs. Every report goes through a safe call, so
     * results before that point are only logged.
     */
    private var sentCallback: OnEventsSentCallback? = null

    fun setEventsSentCallback(onEventsSentCallback: OnEventsSentCallback) {
        sentCallback = onEventsSentCallback
    }

    abstract fun sendEventToNetwork(rawEvents: EventRequestBean)
    abstract fun sendCrashToNetwork(rawCrashes: CrashRequestBean)

    /**
     * Identifies a crash batch by its first id only, or by 0 when ids is empty. Both the success
     * path and the failure path pass the same single id.
     */
    fun sendCrashCallback(analyticsRequest: AnalyticsRequestImpl, responseCode: Int) {
        // HTTP_OK is 200 and HTTP_PARTIAL is 206. For example, 204 skips this branch as a success,
        // while 207 or 500 enter it.
        if (responseCode < HttpURLConnection.HTTP_OK || responseCode > HttpURLConnection.HTTP_PARTIAL) {
            // 413 means the request was too large; the crash is still reported as success, so it
            // is not handed back for another attempt.
            if (responseCode == 413) {
                ClkstrLogger.debug(TAG, "Ошбика 413 - слишком большой запрос")
                sentCallback?.onCrashSentSuccess(analyticsRequest.body.ids.firstOrNull() ?: 0)
            } else if (responseCode == VALIDATION_ERROR_CODE) {
                ClkstrLogger.debug(TAG, "Ошбика 556 - не пройдена валидация пакета")
                sentCallback?.onCrashSentSuccess(analyticsRequest.body.ids.firstOrNull() ?: 0)
            } else if (responseCode == MOD_SEC_ERROR_CODE) {
                ClkstrLogger.debug(TAG, "Ошбика 555 - не пройдена проверка ModSecurity")
                sentCallback?.onCrashSentSuccess(analyticsRequest.body.ids.firstOrNull() ?: 0)
            } else {
                ClkstrLogger.debug(TAG, "Ошибка $responseCode - краш не отправлен")
                // This is the only branch that reports a crash as failed. Any code outside
                // 200..206 other than 413, 555 and 556 lands here.
                sentCallback?.onCrashSentFailure(analyticsRequest.body.ids.firstOrNull() ?: 0)
            }
        } else {
            ClkstrLogger.debug(TAG, "Краш успешно отправлен")
            sentCallback?.onCrashSentSuccess(
                analyticsRequest.body.ids.firstOrNull() ?: 0
            )
        }
    }

    /**
     * Follows the same code rules as sendCrashCallback, but passes the whole ids list through
     * unchanged, whether it is empty or not.
     */
    fun sendEventsCallback(analyticsRequest: AnalyticsRequestImpl, responseCode: Int) {
        if (responseCode < HttpURLConnection.HTTP_OK || responseCode > HttpURLConnection.HTTP_PARTIAL) {
            if (responseCode == 413) {
                ClkstrLogger.debug(TAG, "Ошбика 413 - слишком большой запрос")
                sentCallback?.onEventsSentSuccess(analyticsRequest.body.ids)
            } else if (responseCode == VALIDATION_ERROR_CODE) {
                ClkstrLogger.debug(TAG, "Ошбика 556 - не пройдена валидация пакета")
                sentCallback?.onEventsSentSuccess(analyticsRequest.body.ids)
            } else if (responseCode == MOD_SEC_ERROR_CODE) {
                ClkstrLogger.debug(TAG, "Ошбика 555 - не пройдена проверка ModSecurity")
                sentCallback?.onEventsSentSuccess(analyticsRequest.body.ids)
            } else {
                ClkstrLogger.debug(TAG, "Ошибка $responseCode - данные не отправлены")
                // This is the only failure path for events; for example, a 500 or a 401 returns
                // the ids as failed.
                sentCallback?.onEventsSentFailure(analyticsRequest.body.ids)
            }
        } else {
            ClkstrLogger.debug(TAG, "Данные успешно отправлены")
            sentCallback?.onEventsSentSuccess(
                analyticsRequest.body.ids
            )
        }
    }

    /**
     * 555 and 556 are the codes logged as a failed ModSecurity check and a failed packet
     * validation. Both are treated like 413.
     */
    private companion object {
        const val TAG = "NetworkGateway"
        const val VALIDATION_ERROR_CODE = 556
        const val MOD_SEC_ERROR_CODE = 555
    }
}
