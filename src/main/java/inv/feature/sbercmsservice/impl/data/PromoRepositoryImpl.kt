/*
 * Caches promo previews per place, content items per campaign and creative pair, and locally
 * recorded feedback events, and fetches what is missing from remote services. Feedback events live
 * in two stores: reads prefer the keyed cache and fall back to the config store, and writes
 * rewrite both under a mutex on the IO dispatcher. Preview reads compare the stored color scheme
 * and may evict stale theme-dependent entries, which makes the caller reload them. Content and
 * preview fetches request only uncached ids or places, unless told to keep all, and store what
 * comes back. A CalsaNor flag chooses the channel and version sent in both kinds of request.
 */
package inv.feature.sbercmsservice.impl.data

import android.content.Context
import app.config.DomainName
import app.config.availability.AvailabilityProvider
import app.coroutines.DispatcherProvider
import app.feedback.mapper.FeedbackEventsConverter
import app.settings.ThemeSettings
import app.util.TextUtils2
import apollo.json.helper.AppUtils
import ui.ViewModelScopes
import banners.PortfolioAvailability
import cache.timeout.ConfigStore
import cache.timeout.KeyedCache
import content.ContentItem
import content.mapping.ContentIdRequestConverter
import content.mapping.ContentItemConverter
import feedback.FeedbackEvents
import feedback.api.FeedbackRepository
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.content.ContentId
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import inv.feature.sbercmsservice.impl.data.requests.content.CalsaNorRequest
import inv.feature.sbercmsservice.impl.data.requests.content.ContentIdRequest
import inv.feature.sbercmsservice.impl.data.responses.preview.PreviewPlaceResponse
import inv.feature.sbercmsservice.impl.data.responses.preview.PreviewPlaceWithColorScheme
import inv.feature.sbercmsservice.impl.data.responses.preview.PromoPreviewResponse
import inv.network.NetResult
import inv.network.api.WebServiceExecutor
import inv.network.apollo.ApolloParam
import inv.network.entity.promo.ColorScheme
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import preview.PreviewPlaceMapper
import preview.PromoPreviewMapper
import preview2.PreviewPlace
import promo.PromoService
import calsanor.CalsaNorFlags
import promo.banners.flags.SmartBannerToggle
import app.version.AppVersion

internal class PromoRepositoryImpl(
    private val feedbackService: PromoService,
    private val webServiceExecutor: WebServiceExecutor,
    private val cacheStoreFactoryFeedbackEvents: KeyedCache<String>,
    private val configStoreFactoryFeedbackEvents: ConfigStore,
    private val cacheStoreFactoryPreview: KeyedCache<String>,
    private val cacheStoreFactoryContent: KeyedCache<String>,
    private val context: Context,
    private val MyThemeCompatProvider: ThemeSettings,
    private val previewPlaceMapper: PreviewPlaceMapper,
    private val contentIdMapper: ContentIdRequestConverter,
    private val contentItemMapper: ContentItemConverter,
    private val feedbackMapper: FeedbackEventsConverter,
    private val jsonMapper: PromoPreviewMapper,
    private val featureToggle: PortfolioAvailability,
    private val themeSettings: SmartBannerToggle,
    private val appInfoProvider: AvailabilityProvider,
    private val ioDispatcher: DispatcherProvider,
    private val MyThemeCompat: CalsaNorFlags,
    private val MyThemeConfig: AppVersion
) : FeedbackRepository {

    /**
     * Guards the read-then-rewrite of feedback events, so that two concurrent sendFeedback calls
     * cannot each read the old list and drop the other's event.
     */
    private val mutex = Mutex()

    /**
     * With the flag on, this is the app version name. Otherwise it is the
     * "contentBrokerAppVersion" value of the technical domain, and it is null when that domain is
     * absent from the policy map.
     */
    override val locale: String?
        get() = if (MyThemeCompat.isMpSi2VersionForContentEnabled()) {
            MyThemeConfig.name
        } else {
            appInfoProvider.getPolicy().domainsMap[DomainName.TECHNICAL]
                ?.getConfigValue("contentBrokerAppVersion")
        }

    override suspend fun getFeedbackEvents(): List<FeedbackEvent> = withContext(ioDispatcher.getIoDispatcher()) {
        // Taking the lock means a reader never sees the stores in the middle of the
        // clear-and-rewrite done by sendFeedback.
        mutex.withLock {
            getCachedFeedbackEventsInternal()
        }
    }

    /**
     * Writes the given preview into the preview cache under the place key and returns the Boolean
     * that the cache put reports.
     */
    override suspend fun getPlaceFeedbackSummary(
        place: Place,
        colorScheme: String,
        feedback: PreviewPlace
    ): Boolean {
        val key = placeKey(place)
        // The color scheme is stored alongside the preview so getPlaceRating can compare it
        // later.
        return cacheStoreFactoryPreview.put(key, PreviewPlaceWithColorScheme(feedback, colorScheme), null)
    }

    override suspend fun sendFeedback(feedbackEvent: FeedbackEvent): Unit = withContext(ioDispatcher.getIoDispatcher()) {
        mutex.withLock {
            // The new list is the current events with this one appended. If the keyed cache is
            // empty, the current events come from the config store.
            val newEvents = getCachedFeedbackEventsInternal() + feedbackEvent
            // Rewrites the whole event cache with the extended list
            withContext(ioDispatcher.getIoDispatcher()) {
                // Both stores are emptied first and then refilled from newEvents, so the stores
                // end up holding exactly this list.
                clearFeedback()
                newEvents.forEach { event ->
                    val campaignId = event.campaignId
                    val creativeId = event.creativeId
                    val place = event.place
                    val type = event.type.value
                    // The defaults "no_action" and "no_index" let events without metadata still
                    // build a complete key.
                    val actionType = event.metadata?.actionType?.value ?: "no_action"
                    val index = event.metadata?.index ?: "no_index"
                    val eventTimeSeconds = event.eventTime.toEpochSecond()
                    // The key joins a cache prefix, campaign, creative, place, type, action type,
                    // index and event time in seconds with underscores. Events that differ in any
                    // of these get distinct keys, while identical ones share a key.
                    val compositeId = TextUtils2.newBuilderWithLong("CMSServiceCache_", campaignId, "_")
                        .append(creativeId)
                        .append("_")
                        .append(place)
                        .append("_")
                        .append(type)
                        .append("_")
                        .append(actionType)
                        .append("_")
                        .append(index)
                        .append("_")
                        .append(eventTimeSeconds)
                        .toString()
                    cacheStoreFactoryFeedbackEvents.put(compositeId, event, null)
                    // The config store gets the same entries so it can serve as the fallback read
                    // in getCachedFeedbackEventsInternal.
                    configStoreFactoryFeedbackEvents.put(compositeId, event, null)
                }
            }
        }
    }

    override suspend fun getPlaceRating(place: Place, colorScheme: String): PreviewPlace? {
        val key = placeKey(place)
        // True only when the smart banner toggle is off and the portfolio feature is available.
        val isSmartBannerDisabled = themeSettings.isEnabled().not() && featureToggle.isAvailable()
        return cacheStoreFactoryPreview.get(key, PreviewPlaceWithColorScheme::class.java)?.let { placeWithColorScheme ->
            // A theme-dependent preview cached for another color scheme is dropped
            if (isSmartBannerDisabled && place.isSameForDarkAndLightThemes.not() && placeWithColorScheme.colorScheme != colorScheme) {
                cacheStoreFactoryPreview.remove(key)
                null
            } else {
                placeWithColorScheme.previewPlace
            }
        }
    }

    /**
     * Checks only for presence in the content cache. The key ignores the ContentId's boolean
     * field.
     */
    override suspend fun hasContentFeedback(id: ContentId): Boolean {
        val key = contentKey(id.campaignId, id.creativeId)
        return cacheStoreFactoryContent.contains(key)
    }

    /**
     * This takes no lock on its own, and only the call made from sendFeedback runs under the
     * mutex.
     */
    override suspend fun clearFeedback(): Unit = withContext(ioDispatcher.getIoDispatcher()) {
        cacheStoreFactoryFeedbackEvents.clear()
        configStoreFactoryFeedbackEvents.clear()
    }

    override suspend fun getContentItems(
        contentIds: List<ContentId>,
        fallbackVersion: String,
        keepAll: Boolean
    ): List<ContentItem> {
        val keys = contentIds.map { contentKey(it.campaignId, it.creativeId) }
        val cachedContentMap = cacheStoreFactoryContent.getAll<ContentItem>(keys)
        // Cached content counts as loaded in both of its ContentId variants
        val cachedIds = cachedContentMap.values.toList().map { ContentId(it.campaignId, it.creativeId, false) } +
            cachedContentMap.values.toList().map { ContentId(it.campaignId, it.creativeId, true) }
        // List minus removes every occurrence of any cached id. Example: with request [A(false),
        // B(true)] and A cached, cachedIds is [A(false), A(true)] and idsToLoad becomes [B(true)].
        var idsToLoad = contentIds
        // With keepAll set, every requested id is refetched, even if it is cached.
        if (!keepAll) {
            idsToLoad = idsToLoad - cachedIds
        }
        // An empty input, or one whose ids are all cached, returns the cached items without a
        // network call.
        if (idsToLoad.isEmpty()) {
            return cachedContentMap.values.toList()
        }
        // With the flag on, the request uses the "SI_Android" channel and the app version name.
        // Otherwise it uses "Android" and the caller's fallbackVersion.
        val request = CalsaNorRequest(
            channel = if (MyThemeCompat.isMpSi2VersionForContentEnabled()) "SI_Android" else "Android",
            version = if (MyThemeCompat.isMpSi2VersionForContentEnabled()) MyThemeConfig.name else fallbackVersion,
            ids = contentIdMapper.convertAll(idsToLoad) as List<ContentIdRequest>
        )
        val response = feedbackService.fetchFullByIds(
            ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            request
        )
        // Each fetched item is cached under its content key, so a later call for the same pair is
        // served from the cache.
        response.items.forEach { item ->
            val key = contentKey(item.campaignId, item.creativeId)
            val contentItem = contentItemMapper.convert(item)
            cacheStoreFactoryContent.put(key, contentItem, null)
        }
        // Freshly fetched items come first, followed by the cached items that were not refetched.
        val freshKeys = response.items.map { contentKey(it.campaignId, it.creativeId) }.toSet()
        return contentItemMapper.convertAll(response.items) +
            cachedContentMap.values.filter { contentKey(it.campaignId, it.creativeId) !in freshKeys }
    }

    override suspend fun getPlaceRatings(
        places: List<Place>,
        currentPlace: Place,
        fallbackVersion: String,
        colorScheme: String,
        cacheOnly: Boolean
    ): List<PreviewPlace> {
        val cachedPlaces = mutableListOf<PreviewPlace>()
        val placesToLoad = mutableListOf<Place>()
        // getPlaceRating may evict color-scheme mismatches here, and an evicted place then counts
        // as one to load.
        places.forEach { place ->
            val cached = getPlaceRating(place, colorScheme)
            if (cached == null) {
                placesToLoad.add(place)
            } else {
                cachedPlaces.add(cached)
            }
        }
        // If the current place is requested and was cached, only the cached previews are returned
        // and the other places are not loaded. Example: with places [P, Q], P current and cached
        // and Q missing, the result is [previewP].
        if (places.contains(currentPlace) && placesToLoad.contains(currentPlace).not()) {
            return cachedPlaces
        }
        // In cache-only mode, reaching this point returns an empty list, even when some places
        // were cached.
        return if (cacheOnly) {
            emptyList()
        } else {
            cachedPlaces + loadPreview(placesToLoad, fallbackVersion, colorScheme)
        }
    }

    override suspend fun updateContentFeedback(
        id: ContentId,
        transform: (ContentItem) -> ContentItem
    ): Boolean {
        // Returns false when the item is not cached, and transform is then never invoked.
        val contentItem = getCachedContent(listOf(id)).firstOrNull() ?: return false
        val key = contentKey(id.campaignId, id.creativeId)
        val updatedItem = transform(contentItem)
        return cacheStoreFactoryContent.put(key, updatedItem, null)
    }

    override suspend fun replaceFeedbackEvents(
        appVersion: String,
        fb: List<FeedbackEvent>
    ): Result<Unit> = try {
        val requestBody = feedbackMapper.convert(FeedbackEvents(appVersion, fb))
        feedbackService.sendFeedback(ApolloParam.rqUid(), ApolloParam.rsTm(), requestBody)
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    override fun getRegion(): String {
        MyThemeCompatProvider.getAppTheme()
        // The returned value is the dark or light color scheme value, chosen by
        // ViewModelScopes.isDarkTheme for the context.
        return if (ViewModelScopes.isDarkTheme(context)) ColorScheme.DARK.value else ColorScheme.LIGHT.value
    }

    /**
     * Returns the hits in the order of contentIds and silently skips misses.
     */
    private suspend fun getCachedContent(contentIds: List<ContentId>): List<ContentItem> {
        val cachedItems = mutableListOf<ContentItem>()
        contentIds.forEach { id ->
            val key = contentKey(id.campaignId, id.creativeId)
            cacheStoreFactoryContent.get(key, ContentItem::class.java)?.let { cachedItems.add(it) }
        }
        return cachedItems
    }

    private suspend fun loadPreview(
        placesToLoad: List<Place>,
        fallbackVersion: String,
        colorScheme: String
    ): List<PreviewPlace> {
        val placeValues = placesToLoad.map(Place::value)
        val request = inv.network.entity.promo.CalsaNorRequest(
            places = placeValues,
            channel = if (MyThemeCompat.isMpSi2VersionForContentEnabled()) "SI_Android" else "Android",
            version = if (MyThemeCompat.isMpSi2VersionForContentEnabled()) MyThemeConfig.name else fallbackVersion,
            colorScheme = colorScheme
        )
        val result = webServiceExecutor.getCalsaNorRaw(request)
        // A non-success result or a null body yields an empty list, and nothing is cached.
        val responseBody = (result as? NetResult.Success<*>)?.data as String?
        val previewResponse = responseBody?.let { body ->
            jsonMapper.objectMapper.readValue(body, PromoPreviewResponse::class.java)
        } ?: return emptyList()
        placesToLoad.forEach { place ->
            val response = previewResponse.places.find { it.place == place.value }
                ?: PreviewPlaceResponse(place.value, false, emptyList())
            val key = placeKey(place)
            if (place.isCacheable) {
                cacheStoreFactoryPreview.put(key, PreviewPlaceWithColorScheme(previewPlaceMapper.convert(response), colorScheme), null)
            }
        }
        // The returned list holds only the places present in the response, unlike the cached set,
        // which covers every requested cacheable place.
        return previewResponse.places.map(previewPlaceMapper::convert)
    }

    private suspend fun getCachedFeedbackEventsInternal(): List<FeedbackEvent> {
        val cached = (cacheStoreFactoryFeedbackEvents.getEntries() as Map<*, FeedbackEvent>).values
        // The keyed cache is preferred, and the config store is read only when the keyed cache
        // holds no entries.
        return if (cached.isNotEmpty()) {
            cached.toList()
        } else {
            (configStoreFactoryFeedbackEvents.loadEntries(null) as Map<*, FeedbackEvent>).values.toList()
        }
    }

    /**
     * The key is built from the campaign and creative ids only, so both boolean ContentId variants
     * share one entry.
     */
    private fun contentKey(campaignId: Long, creativeId: Long): String =
        TextUtils2.newBuilderWithLong("CMSServiceCache_", campaignId, "_")
            .append(creativeId)
            .toString()

    private fun placeKey(place: Place): String =
        AppUtils.concat("CMSServiceCache_", place.value)
}
