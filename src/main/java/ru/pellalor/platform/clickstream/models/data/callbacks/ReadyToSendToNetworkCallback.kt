/*
 * Receives prepared events, crash reports and previously stored events once they are ready to be
 * sent over the network; only the crash variant accepts null.
 */
package ru.pellalor.platform.clickstream.models.data.callbacks

import ru.pellalor.platform.clickstream.models.data.network.CrashRequestBean
import ru.pellalor.platform.clickstream.models.data.network.EventRequestBean

internal interface ReadyToSendToNetworkCallback {
    fun readyToSend(eventData: EventRequestBean)
    fun readyToSendCrash(crash: CrashRequestBean?)
    fun readyToSendStoredBean(eventData: EventRequestBean)
}
