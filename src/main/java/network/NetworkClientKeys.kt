package network

/**
 * Qualifier of the OkHttpClient that the app's requests go through: TLS settings applied, user
 * agent, shard and TLS error handling.
 */
object NetworkCoreRequestKey

/**
 * Qualifier of the plain OkHttpClient (platform trust, no pinning) that loads the TLS settings.
 */
object HttpClientDefaultKey

/**
 * Qualifier of the OkHttpClient with the TLS settings applied and no write timeout.
 */
object HttpClientProxyKey
