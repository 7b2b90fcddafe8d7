/*
 * Holds the clickstream library's runtime configuration: the endpoint URL and Android context,
 * plus tunable settings that other components read. The numeric settings check their input in
 * custom setters and throw InvalidParameterException when a value is out of range. The event
 * sender must be assigned before it is first read. The three send switches are volatile, so a
 * change made on one thread is seen by the others. The crash endpoint is derived from the main url
 * on each read.
 */
package ru.pellalor.platform.clickstream.configuration

import android.content.Context

import java.security.InvalidParameterException

import ru.pellalor.platform.clickstream.meta.MetaCollectorImpl
import ru.pellalor.platform.clickstream.meta.ProfileCollectorImpl
import ru.pellalor.platform.clickstream.network.ClickstreamEventSender

/**
 * As a data class, equals, hashCode, toString and copy use only url and context; the settings
 * declared in the body are left out of them and are not carried over by copy().
 */
data class SettingsManager(
    val url: String, //endpoint: https://domain:port/prefix
    val context: Context
) {

    var clearEventDays: Int = 30
        set(value){
            // Only negative values are rejected, so 0 is accepted.
            if (value<0) throw InvalidParameterException("Value of daysCount must be positive")
            field = value
        }
    var timerDelayMS = 10000L //10 sec
        set(value) {
            // The bound is inclusive: 1000 is accepted and 999 throws.
            if (value<1000) throw InvalidParameterException("Value of timer delay must be more than 1 second")
            field = value
        }
    var isDBEnabled = true
    val restoreProfileKeys = mutableListOf<String>()
    var eventsChunkSize: Int = 10
        set(value) {
            // The smallest accepted value is 1.
            if (value<1) throw InvalidParameterException("Value of events chunk size must be positive")
            field = value
        }
    var dataBaseChunkSize: Int = 10
        set(value) {
            if (value<1) throw InvalidParameterException("Value of data base chunk size must be positive")
            field = value
        }
    var canUseAdvertisingInfo = false
    var canCollectDiskSizeInfo = false
    var metaCollector: MetaCollectorImpl = MetaCollectorImpl()
    var profileCollector: ProfileCollectorImpl = ProfileCollectorImpl()
    var useNetworkGatewayWithDelay = false

    var canSendInitEvents = false

    /**
     * This nullable backing field lets eventSender have no default while its public type stays
     * non-null.
     */
    private var eventSenderField: ClickstreamEventSender? = null
    var eventSender: ClickstreamEventSender
    get() {
        // Reading before any assignment throws a plain Exception with the setup message below, not
        // an NPE.
        return eventSenderField ?: throw Exception(EVENT_SENDER_NOT_SET_MESSAGE)
    }
    set(value) {
        eventSenderField = value
    }

    @Volatile
    var canSendNormalEvent: Boolean = true
    @Volatile
    var canSendSensitiveEvent: Boolean = true
    @Volatile
    var canSendCrash: Boolean = true

    val crashUrl get() = url.replace(METRICS, CRASH)

    private companion object {
        @Deprecated(
            "Не используй эту константу")
        const val CRASH = "/crash/"

        @Deprecated(
            "Не используй эту константу")
        const val METRICS = "/metrics/"

        @Deprecated(
            "Не используй эту константу")
        const val EVENT_SENDER_NOT_SET_MESSAGE =
            "Не задана реализация ClickstreamEventSender для отправки событий. " +
                "Установите реализацию в методе setNetworkSender у Clickstream.Builder, " +
                "либо подключите пакет ru.pellalor.platform.clickstream.network и вызовите extension функцию " +
                "useDefaultNetwork(context) у Clickstream.Builder"
    }
}
