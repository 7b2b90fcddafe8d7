/*
 * Holds client device details for a request body, with Jackson writing each property under its
 * snake_case JSON key.
 */
package inv.network.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to an empty string, so Device() builds a blank instance with no arguments.
 */
data class Device(
    @JsonProperty("app_version") val appVersion: String = "",
    @JsonProperty("app_version_market") val appVersionMarket: String = "",
    @JsonProperty("bundle_id") val bundleId: String = "",
    @JsonProperty("manufacturer") val manufacturer: String = "",
    @JsonProperty("model") val model: String = "",
    @JsonProperty("platform") val platform: String = "",
    @JsonProperty("push_token") val pushToken: String = "",
    @JsonProperty("status") val status: String = "",
    @JsonProperty("uuid") val uuid: String = "",
    @JsonProperty("version") val version: String = ""
)
