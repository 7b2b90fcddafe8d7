package inv.core.model

/**
 * The servers the app talks to. Hosts are placeholders; the system property
 * "inv.environment.host" (and "inv.environment.scheme") points every endpoint at another machine,
 * such as a local test server.
 */
abstract class Environment {

    abstract val endpoints: Endpoints

    /** Address of the signed certificate pins file. */
    abstract val certPinsPath: String

    val settings: EndpointSettings
        get() = endpoints.settings

    val hosts: Hosts
        get() = Hosts(baseHost = endpoints.api.host, socketHost = endpoints.socketUrl)

    /** Base urls of the app's own services: the start-up coordinator answers on the API endpoint. */
    val urls: Urls
        get() = Urls(coordinatorUrl = endpoints.api.baseUrl)

    /** Monitoring agent settings; none unless an environment gives them. */
    open val dynatraceConfig: DynatraceConfig? = null

    /** The certificate pins (JWS) are fetched from here unless a TLS option names another url. */
    fun jwtUrl(): String = certPinsPath

    class Endpoint @JvmOverloads constructor(
        host: String,
        @JvmField val port: Int,
        @JvmField val path: String?,
        scheme: String = "https",
    ) {
        @JvmField val host: String = System.getProperty(HOST_PROPERTY) ?: host

        @JvmField val scheme: String = System.getProperty(SCHEME_PROPERTY) ?: scheme

        /** scheme://host[:port]/path/ - always ends with a slash, so file names are appended. */
        @JvmField val baseUrl: String = buildString {
            append(this@Endpoint.scheme).append("://").append(this@Endpoint.host)
            if (port > 0 && ':' !in this@Endpoint.host) append(':').append(port)
            append('/')
            if (!path.isNullOrEmpty()) append(path.trim('/')).append('/')
        }
    }

    /** The sign-in (OIDC) endpoint, the API endpoint and the web settings the client uses. */
    class Endpoints @JvmOverloads constructor(
        @JvmField val base: Endpoint,
        @JvmField val api: Endpoint,
        @JvmField val settings: EndpointSettings,
        @JvmField val client_id: String = "investor-mobile",
        @JvmField val redirect_uri: String = "brokerapp://auth",
        /** Where the static config files (si_static_config_android_*.json) are fetched from. */
        @JvmField val staticFiles: Endpoint = Endpoint("web.service.example", 1443, "static"),
    ) {
        /** The config files that ConfigRepositoryImpl loads, under the settings base path. */
        fun calendar(): String = settings.basePath + "calendar"

        fun availability(): String = settings.basePath + "availability"

        fun content(): String = settings.basePath + "content"

        fun staticConfig(): String = settings.basePath + "static-config"

        /**
         * The socket server: the API endpoint's scheme, host and port, without a path; the system
         * property "inv.environment.socketHost" (host:port) points it at another listener.
         */
        val socketUrl: String
            get() = api.scheme + "://" + (System.getProperty(SOCKET_HOST_PROPERTY)
                ?: api.host + (if (api.port > 0 && ':' !in api.host) ":" + api.port else ""))
    }

    /** Web endpoint that relative links are built on, and the base path of resolved files. */
    class EndpointSettings(
        @JvmField val endpoint: Endpoint = Endpoint("web.service.example", 0, null),
        @JvmField val basePath: String = endpoint.baseUrl,
    )

    class Urls(@JvmField val coordinatorUrl: String)

    class Hosts(
        @JvmField val baseHost: String,
        @JvmField val socketHost: String,
    )

    /** Remote configuration is read from files under this endpoint. */
    class RemoteConfig(@JvmField val endpoint: Endpoint)

    /** Certificate pinning source; the pins file is certPinsPath. */
    class Pinning(@JvmField val enabled: Boolean = true)

    class PinningSettings(@JvmField val remoteUpdateEnabled: Boolean = true)

    class DynatraceConfig(val applicationId: String?, val beaconUrl: String?)

    enum class StandType { PROD }

    companion object {
        const val HOST_PROPERTY = "inv.environment.host"
        const val SCHEME_PROPERTY = "inv.environment.scheme"
        const val SOCKET_HOST_PROPERTY = "inv.environment.socketHost"
    }
}
