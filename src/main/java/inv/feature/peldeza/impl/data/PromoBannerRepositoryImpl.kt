/*
 * Loads promo and banner content from the server and keeps it in two in-memory caches: one holds
 * items keyed by campaign and creative id, the other holds places together with the color scheme
 * they were loaded for. searchPlaces returns the cached items, requests only the missing ids and
 * caches each item returned. fetchPlaceDetails runs under a mutex, returns a cached place when
 * getCachedContent keeps it, and otherwise loadCalsaNor builds a batch of places from feature
 * flags, trims each place's items and caches the places. Both requests pick their channel and
 * version from the same SI2 content flag.
 */
package inv.feature.peldeza.impl.data

import banners.PortfolioAvailability
import config.ApiClientConfig
import app.coroutines.DispatcherProvider
import app.portfolio.flags.PortfolioFeatureFlags
import inv.feature.peldeza.api.domain.model.Ids
import inv.network.api.WebServiceExecutor
import inv.network.entity.promo.ItemsByIdEntity
import inv.network.entity.promo.PlacesEntity
import inv.network.entity.promo.CalsaNorByIdRequest
import inv.network.entity.promo.CalsaNorPlace
import inv.network.entity.promo.CalsaNorRequest
import inv.network.entity.servicebanners.ServiceContentPlace
import inv.network.extensions.toInvestorResult
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.promo.mapper.IdsEntityConverter
import app.places.api.PlacesService
import app.promo.PromoFlags
import calsanor.CalsaNorFlags
import places.scheme.PlaceWithColorScheme
import promo.banners.flags.SmartBannerToggle
import app.tutorial.TutorialState
import app.version.AppVersion
import app.banners.BannerVisibility

internal class PromoBannerRepositoryImpl(
    private val api: WebServiceExecutor,
    private val dispatchers: DispatcherProvider,
    private val memoryCache: ApiClientConfig<String, PlaceWithColorScheme>,
    private val itemsCache: ApiClientConfig<String, ItemsByIdEntity>,
    private val promoFeatures: PortfolioAvailability,
    private val idsConverter: IdsEntityConverter,
    private val serviceFlags: BannerVisibility,
    private val portfolioFlags: PortfolioFeatureFlags,
    private val storyFlags: SmartBannerToggle,
    private val tutorialFlags: TutorialState,
    private val platformFlags: CalsaNorFlags,
    private val siSourceConfig: AppVersion,
    private val promoSettings: PromoFlags,
) : PlacesService {

    /**
     * Held across the whole check-cache-then-load step in fetchPlaceDetails, so a second
     * concurrent caller waits and then finds the places cached by the first instead of sending its
     * own request; searchPlaces does not take it.
     */
    private val loadLock = Mutex()

    override suspend fun searchPlaces(
        source: String,
        ids: List<Ids>,
    ): InvestorResult<List<ItemsByIdEntity>> = withContext(dispatchers.getIoDispatcher()) {
        // Keys have the form "PromoBannerCache_<campaignId>_<creativeId>" and must match the key
        // written after a response; ids with no entry are dropped here by mapNotNull.
        val cachedItems = ids.mapNotNull { id ->
            itemsCache.get("PromoBannerCache_" + id.campaignId + "_" + id.creativeId)
        }
        // Only the ids that are not cached yet are requested from the server
        val missingIds = ids.filter { id ->
            cachedItems.none { it.campaignId == id.campaignId && it.creativeId == id.creativeId }
        }

        // No request is sent when every id was cached, and an empty ids list yields Success with
        // an empty list.
        if (missingIds.isNotEmpty()) {
            val convertedIds = idsConverter.convertAll(missingIds)
            // With the SI2 flag on, the channel is "SI_Android" and the version is
            // siSourceConfig.name; with it off, the channel is "Android" and the version is the
            // caller's source.
            val requestSource = if (platformFlags.isMpSi2VersionForContentEnabled()) {
                "SI_Android"
            } else {
                "Android"
            }
            val adjustedSource = if (!platformFlags.isMpSi2VersionForContentEnabled()) {
                source
            } else {
                siSourceConfig.name
            }

            val request = CalsaNorByIdRequest(
                channel = requestSource,
                version = adjustedSource,
                ids = convertedIds
            )

            // Fresh server items come first and cached ones follow, so the result order need not
            // match ids; a missing body gives INVALID_RESULT and caches nothing.
            api.getCalsaNorById(request).toInvestorResult { result ->
                val responseBody = result.data
                if (responseBody != null) {
                    responseBody.items.forEach { item ->
                        itemsCache.put("PromoBannerCache_${item.campaignId}_${item.creativeId}", item)
                    }
                    InvestorResult.Success(responseBody.items + cachedItems)
                } else {
                    InvestorResult.Error(CodeState.INVALID_RESULT)
                }
            }
        } else {
            InvestorResult.Success(cachedItems)
        }
    }

    /**
     * A cached place is returned without looking at source or includeStories, so those arguments
     * only affect a real load.
     */
    override suspend fun fetchPlaceDetails(
        placeId: String,
        source: String,
        colorScheme: String,
        includeStories: Boolean?,
    ): InvestorResult<PlacesEntity?> {
        return loadLock.withLock {
            val cachedContent = getCachedContent(placeId, colorScheme)
            if (cachedContent != null) {
                // places is the PlacesEntity stored inside the cached PlaceWithColorScheme.
                InvestorResult.Success(cachedContent.places)
            } else {
                val adjustedSource = if (!platformFlags.isMpSi2VersionForContentEnabled()) {
                    source
                } else {
                    siSourceConfig.name
                }
                loadCalsaNor(placeId, adjustedSource, colorScheme, includeStories)
            }
        }
    }

    private fun getCachedContent(
        placeId: String,
        colorScheme: String,
    ): PlaceWithColorScheme? {
        // Places in this list are never dropped for a color-scheme mismatch.
        val serviceBannerPlaces = listOf(
            CalsaNorPlace.PORTFOLIO_STORY.value,
            ServiceContentPlace.PORTFOLIO_TOP.value,
            CalsaNorPlace.HELP_SCREEN_STORIES.value
        )
        val cachedEntity = memoryCache.get(cacheKey(placeId))

        // Cached content loaded for another color scheme is dropped, except for the places above
        return when {
            // Example: PORTFOLIO_BOTTOM cached for scheme "a" and requested for "b" while
            // restricted and with the story toggle off is removed and null is returned, forcing a
            // reload; if any condition fails, the cached entry is returned even when its scheme
            // differs.
            cachedEntity != null
                    && promoFeatures.isRestricted()
                    && !storyFlags.isEnabled()
                    && placeId !in serviceBannerPlaces
                    && cachedEntity.colorScheme != colorScheme -> {
                memoryCache.remove(cacheKey(placeId))
                null
            }
            else -> cachedEntity
        }
    }

    private suspend fun loadCalsaNor(
        placeId: String,
        source: String,
        colorScheme: String,
        includeStories: Boolean?,
    ): InvestorResult<PlacesEntity?> {
        // The batch is built only when promo is available; otherwise only placeId is requested.
        val placesToRequest = mutableListOf<String>()

        if (promoFeatures.isAvailable()) {
            if (promoFeatures.isTopEnabled()) {
                placesToRequest.add(CalsaNorPlace.PORTFOLIO_TOP.value)
            }

            if (promoFeatures.isBottomEnabled() && !portfolioFlags.isModifiedDesign()) {
                placesToRequest.add(CalsaNorPlace.PORTFOLIO_BOTTOM.value)
            }

            if (promoFeatures.isIisEnabled()) {
                placesToRequest.add(CalsaNorPlace.PORTFOLIO_IIS.value)
            }

            // Service top and story places already in the memory cache are left out, so their
            // cached entries are not refetched or overwritten by this load.
            if (serviceFlags.isAllBannerVisible()
                && serviceFlags.isTopBannerVisible()
                && !memoryCache.containsKey(cacheKey(ServiceContentPlace.PORTFOLIO_TOP.value))
            ) {
                placesToRequest.add(ServiceContentPlace.PORTFOLIO_TOP.value)
            }

            if (includeStories == true
                && !memoryCache.containsKey(cacheKey(CalsaNorPlace.PORTFOLIO_STORY.value))
            ) {
                placesToRequest.add(CalsaNorPlace.PORTFOLIO_STORY.value)
            }

            if (tutorialFlags.isTutorialShown()) {
                placesToRequest.add(CalsaNorPlace.MAIN_SCREEN_TUTORIAL.value)
            }

            if (portfolioFlags.isSi2PortfolioOpenBrokerage()) {
                placesToRequest.add(CalsaNorPlace.PORTFOLIO_OPEN_BROKERAGE.value)
            }

            if (portfolioFlags.isSi2PortfolioOpenIis()) {
                placesToRequest.add(CalsaNorPlace.PORTFOLIO_OPEN_IIS.value)
            }
        }

        // The whole batch is requested only when it contains the requested place
        val requestedPlaces = if (placeId in placesToRequest) placesToRequest else listOf(placeId)

        val requestSource = if (platformFlags.isMpSi2VersionForContentEnabled()) {
            "SI_Android"
        } else {
            "Android"
        }
        val adjustedSource = if (!platformFlags.isMpSi2VersionForContentEnabled()) {
            source
        } else {
            siSourceConfig.name
        }

        val request = CalsaNorRequest(
            requestedPlaces,
            requestSource,
            adjustedSource,
            colorScheme
        )

        // Channel and version are chosen the same way as in searchPlaces.
        return api.getCalsaNor(request).toInvestorResult { result ->
            val responseBody = result.data
            if (responseBody != null) {
                // Both checks read the untrimmed response, so a top or bottom place with items
                // suppresses the lower-priority place even before its own items are cut to one.
                val hasTopPlace = responseBody.places.any { place ->
                    place.place == CalsaNorPlace.PORTFOLIO_TOP.value && place.items.isNotEmpty()
                }
                val hasBottomPlace = responseBody.places.any { place ->
                    place.place == CalsaNorPlace.PORTFOLIO_BOTTOM.value && place.items.isNotEmpty()
                }
                // Story places keep all items, the service top banner yields to promo banners,
                // the bottom banner yields to the top one, other places keep only their first item
                val places = request.places.map { requestedPlace ->
                    responseBody.places.firstOrNull { it.place == requestedPlace }
                        ?.let { place ->
                            place.copy(items = when {
                                requestedPlace == CalsaNorPlace.PORTFOLIO_STORY.value -> place.items
                                requestedPlace == CalsaNorPlace.HELP_SCREEN_STORIES.value -> place.items
                                // Example: response with PORTFOLIO_TOP holding two items and
                                // PORTFOLIO_BOTTOM holding one gives top its first item, bottom an
                                // empty list and the service top an empty list.
                                requestedPlace == ServiceContentPlace.PORTFOLIO_TOP.value && (hasTopPlace || hasBottomPlace) -> emptyList()
                                requestedPlace == CalsaNorPlace.PORTFOLIO_BOTTOM.value && hasTopPlace -> emptyList()
                                else -> place.items.take(1)
                            })
                        } ?: PlacesEntity(requestedPlace, false, emptyList())
                }
                // Every requested place, including a place absent from the response and replaced
                // by an empty PlacesEntity, is cached under the requested color scheme, except
                // INSTRUMENT_DETAILS; the map is used only for this side effect.
                places.map { place ->
                    if (place.place != CalsaNorPlace.INSTRUMENT_DETAILS.value) {
                        memoryCache.put(cacheKey(place.place), PlaceWithColorScheme(place, colorScheme))
                    }
                }

                // placeId is always among the requested places, since the batch is used only when
                // it contains placeId and listOf(placeId) is used otherwise.
                val requestedPlace = places.firstOrNull { it.place == placeId }
                if (requestedPlace != null) {
                    InvestorResult.Success(requestedPlace)
                } else {
                    InvestorResult.Error(CodeState.INVALID_RESULT)
                }
            } else {
                // A missing body gives INVALID_RESULT and leaves the memory cache unchanged.
                InvestorResult.Error(CodeState.INVALID_RESULT)
            }
        }
    }

    /**
     * The place name follows the prefix with no separator, unlike the item keys in searchPlaces,
     * which use underscores.
     */
    private fun cacheKey(place: String): String = "PromoBannerCache$place"
}
