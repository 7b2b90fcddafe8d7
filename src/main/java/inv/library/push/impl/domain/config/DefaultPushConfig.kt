package inv.library.push.impl.domain.config

import app.settings.DeviceInfoSource
import inv.core.model.Environment
import inv.library.push.api.domain.config.PushConfig
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The push core reads its server addresses, device id and history URL from this configuration.
 */
class DefaultPushConfig(
    private val devicePreferences: DeviceInfoSource
) : PushConfig {

    override val providerUid: String = "PH5FY2ohVUBWJ1JoQDtdajVCbDgqKkYqKT5AL25BTzp+Pg=="

    /**
     * A new map is built on every read. Keys are server ids held as strings and are not listed in
     * numeric order. Like the history URL, each server's host and scheme follow the environment's
     * (the system properties "inv.environment.host" and "inv.environment.scheme").
     */
    override val defaultPushServersUrls: Map<String, String>
        get() = mapOf(
            "1" to "https://pushservertest.vendor.example/push-test",
            "2" to "https://pushserver.vendor.example/bank-test",
            "5" to "https://pushserver-test.bank.example",
            "3" to "https://pushserver.vendor.example/bank",
            "4" to "https://pushserver.bank.example",
            "6" to "https://pushmarketing.bank.example"
        ).mapValues { (_, url) -> url.toHttpUrl().let { Environment.Endpoint(it.host, 0, it.encodedPath.trim('/')).baseUrl } }

    /**
     * Read from the source on every access and never cached here.
     */
    override val deviceID: String
        get() = devicePreferences.getDeviceId()

    override val historyUrl: String
        get() = Environment.Endpoint("pushhistory.bank.example", 0, "wb/service").baseUrl + "getMessageHistoryWithEnrichment"

}
