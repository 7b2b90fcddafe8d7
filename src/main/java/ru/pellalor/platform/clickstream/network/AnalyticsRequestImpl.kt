/*
 * Wraps a RequestBean as an AnalyticsRequest and turns the bean into JSON text whenever the body
 * is read.
 */
package ru.pellalor.platform.clickstream.network

import kotlinx.serialization.json.Json
import ru.pellalor.platform.clickstream.models.data.network.CrashRequestBean
import ru.pellalor.platform.clickstream.models.data.network.EventRequestBean
import ru.pellalor.platform.clickstream.models.data.network.RequestBean

data class AnalyticsRequestImpl(
    override val url: String,
    val body: RequestBean
) : AnalyticsRequest {

    /**
     * Starts empty and is exposed only as a read-only Map, so no header is sent unless a subclass
     * or sender adds one.
     */
    override val headers: Map<String, String> = mutableMapOf()

    /**
     * Encoded again on every read with the default Json settings. The when has no else branch, so
     * RequestBean is sealed and any new subtype needs its own branch here.
     */
    override val requestBody: String
        get() {
            return when (body) {
                is EventRequestBean -> Json.encodeToString(EventRequestBean.serializer(), body)
                is CrashRequestBean -> Json.encodeToString(CrashRequestBean.serializer(), body)
            }
        }
}
