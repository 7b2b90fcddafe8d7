package inv.core.model

/**
 * The servers that the app talks to: its endpoints, where the certificate pins are fetched from,
 * and which stand it is.
 */
abstract class Environment {

    abstract val endpoints: Endpoints

    /**
     * Where the signed certificate pins are fetched from.
     */
    abstract val certPinsPath: String

    /**
     * One server address. A port of 0 means the scheme's default port; a null path means the root.
     */
    class Endpoint @JvmOverloads constructor(
        @JvmField val host: String,
        @JvmField val port: Int = 0,
        @JvmField val path: String? = null,
        @JvmField val scheme: String = "https",
    ) {
        /**
         * scheme://host[:port]/[path/], ending with a slash so that a file name can be appended.
         */
        @JvmField
        val baseUrl: String = buildString {
            append(scheme).append("://").append(host)
            if (port > 0) append(':').append(port)
            append('/')
            if (!path.isNullOrEmpty()) {
                append(path)
                if (!path.endsWith("/")) append('/')
            }
        }
    }

    /**
     * The sign-in endpoint, the API endpoint and their settings.
     */
    class Endpoints(
        @JvmField val base: Endpoint,
        @JvmField val api: Endpoint,
        @JvmField val settings: EndpointSettings,
    )

    /**
     * Settings of the endpoints; the defaults carry none.
     */
    class EndpointSettings

    /**
     * The endpoint that the remote config is loaded from.
     */
    class RemoteConfig(@JvmField val endpoint: Endpoint)

    /**
     * Certificate pinning of the environment; the defaults carry no pins.
     */
    class Pinning

    /**
     * Settings of certificate pinning; the defaults carry none.
     */
    class PinningSettings

    enum class StandType {
        PROD,
    }
}
