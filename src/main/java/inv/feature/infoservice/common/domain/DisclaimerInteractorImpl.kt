/*
 * Resolves disclaimers and titled descriptions by reading a string-keyed cache first and, on a
 * miss, fetching from the remote source and storing the result under the same key. Lookups by id
 * or URL always take this path on the IO dispatcher. Lookups by type depend on the configuration.
 * In remote mode, the type's lowercase name selects a URL from the location map, and that URL then
 * goes through the same cache-or-fetch path. Otherwise, the type's ordinal selects a content map
 * entry whose text becomes the disclaimer. A missing URL or content value raises
 * InfoServiceNotFoundException.
 */
package inv.feature.infoservice.common.domain

import app.cache.ActionSink
import app.coroutines.DispatcherProvider
import app.retry.DisclaimerInteractor
import app.retry.DisclaimerPreferences
import app.retry.DisclaimerRepository
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.core.domain.model.exceptions.InfoServiceNotFoundException
import kotlinx.coroutines.withContext
import market.models.Disclaimer2
import market.models.TitledDescription

/**
 * Общий класс для получений дисклеймеров по типу, url или id.
 */
class DisclaimerInteractorImpl(
    private val contentConfig: DisclaimerPreferences,
    private val remoteSource: DisclaimerInteractor,
    private val cache: ActionSink<String>,
    private val dispatcherProvider: DispatcherProvider,
) : DisclaimerRepository {

    override suspend fun getTitledDescription(id: String): TitledDescription =
        withContext<TitledDescription>(dispatcherProvider.getIoDispatcher()) {
            // The cast is nullable, so a cache miss falls through to the remote call, and the
            // fetched value is cached before it is returned.
            cache.getValue(TitledDescription::class.java, id) as TitledDescription?
                ?: run {
                    remoteSource.getTitledDescription(id).also { cache.put(id, it) }
                }
        }

    override suspend fun getNewDisclaimerByUrl(url: String): Disclaimer2 =
        withContext<Disclaimer2>(dispatcherProvider.getIoDispatcher()) {
            cache.getValue(Disclaimer2::class.java, url) as Disclaimer2?
                ?: run {
                    remoteSource.getDisclaimer(url).also { cache.put(url, it) }
                }
        }

    override suspend fun getNewDisclaimerByType(type: DisclaimerType): Disclaimer2 {
        if (contentConfig.isRemote()) {
            return withContext(dispatcherProvider.getIoDispatcher()) {
                // For example, a type named FOO is looked up under the key "foo". A null map and
                // an absent key both end in the exception below.
                contentConfig.getLocationMap()?.get(type.name.lowercase())?.let { url ->
                    cache.getValue(Disclaimer2::class.java, url) as Disclaimer2? ?: run {
                        remoteSource.getDisclaimer(url).also { cache.put(url, it) }
                    }
                } ?: throw InfoServiceNotFoundException("Location is not defined for type = \"$type\"")
            }
        } else {
            // Content config keys grouped by the disclaimer type's position in the enum
            val result = contentConfig.getContentMap()?.get(
                when (type.ordinal) {
                    // Several ordinals share one key, so reordering or inserting DisclaimerType
                    // constants changes which entry each type reads. Ordinals above 11 throw
                    // NoWhenBranchMatchedException.
                    0, 6, 11 -> "SberCIB Qualified"

                    1, 5, 10 -> "SberCIB Unqualified"

                    2, 3, 7 -> "SIR"

                    4 -> "invest_idea"

                    8, 9 -> "SberCIB Investment Research"

                    else -> throw NoWhenBranchMatchedException()
                }
            )?.asText()

            // A null content map, an absent key or a null text all lead to the not-found
            // exception.
            return if (result != null) {
                Disclaimer2(result)
            } else {
                throw InfoServiceNotFoundException("Content config doesn't contain the correct disclaimer value!")
            }
        }
    }
}
