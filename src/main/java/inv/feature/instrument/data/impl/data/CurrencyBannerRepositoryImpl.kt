/*
 * Fetches the banner map over HTTP on the IO dispatcher from a URL held by the injected service.
 * It deserialises the whole body with Moshi, then selects one entry by key. Each call repeats the
 * request, and nothing is cached in this class.
 */
package inv.feature.instrument.data.impl.data

import instruments.stub.InstrumentSource
import com.squareup.moshi.Moshi
import app.coroutines.DispatcherProvider
import app.analytics11.Labeled
import okhttp3.OkHttpClient
import okhttp3.Request
import inv.feature.instrument.data.impl.data.entity.CurrencyBannerDto
import com.squareup.moshi.Types
import kotlinx.coroutines.withContext
import mapper.CurrencyBannerMapper
import app.instrument4.CurrencyBanner
import cached.CurrencyBannerService

/**
 * Loads the currency banners map, picks the entry for the given key and returns it
 * as [CurrencyBanner] only when it is active.
 */
internal class CurrencyBannerRepositoryImpl(
    tokenProvider: CurrencyBannerService,
    private val httpClient: OkHttpClient,
    private val moshi: Moshi,
    private val dispatchers: DispatcherProvider,
) : InstrumentSource {

    /**
     * Widens the constructor parameter to Labeled. Only its label is read, and it is used as the
     * request URL.
     */
    private val tokenProvider: Labeled = tokenProvider

    private val mapper = CurrencyBannerMapper()

    override suspend fun fetchInstrument(key: String): CurrencyBanner? {
        return withContext(dispatchers.getIoDispatcher()) {
            val request = Request.Builder()
                .url(tokenProvider.label)
                .build()
            // use closes the response after the block, even when parsing throws. A response
            // without a body fails requireNotNull.
            com.dynatrace.android.callback.d_2.b(httpClient.newCall(request)).use { response ->
            val body = requireNotNull(response.body)

            // Deserialise as Map<String, CurrencyBannerDto> and look up by key
            val mapType = Types.newParameterizedType(
                Map::class.java, String::class.java, CurrencyBannerDto::class.java,
            )
            val adapter = moshi.adapter<Map<String, CurrencyBannerDto>>(mapType)
            // A JSON null root throws. A missing key or an inactive entry gives null, so mapping
            // is skipped.
            val dto = requireNotNull(adapter.fromJson(body.source())).get(key)?.takeIf { it.isActive }

            dto?.let { mapper.convert(it) }
            }
        }
    }
}
