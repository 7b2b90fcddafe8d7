/*
 * Loads preview content for one screen place. It first works out which places in the same group
 * are enabled by flags and availability checks, then asks the repository for ratings of all of
 * them and optionally converts their styles. It then trims each place's items and returns only the
 * requested place. A mutex serializes whole loads, and cachedPlaces, read and written only under
 * synchronized(this), holds the last computed place list so each load can tell the repository
 * whether the list is unchanged. Links of promo previews in the returned place are rebuilt to
 * carry the requested place's value as placeName.
 */
package inv.feature.sbercmsservice.impl.domain.interactor

import android.net.Uri
import app.content.loader.contentVersion
import preview2.isPromo
import banners.PortfolioAvailability
import app.contentapi.PlaceInfoSource
import app.contentapi.TitleProvider
import app.home.content.Link
import deeplink2.DeepLinks
import feedback.api.FeedbackRepository
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.network.entity.promo.ColorScheme
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import links.isPromoUri
import app.stories.mapping.PreviewStyleConverter
import app.flags.market.MarketCollectionsFlags
import app.portfolio.PortfolioFormatter
import app.portfolio.flags.PortfolioFeatureFlags
import app.portfolio.positions2.PositionsRepository
import preview2.PreviewPlace
import app.promo.PromoFlags
import calsanor.CalsaNorFlags
import app.banners.BannerVisibility
import promo.banners.flags.SmartBannerToggle
import stories.features.StoriesFeatures
import app.tutorial.TutorialState
import androidx.activity.s_2
import androidx.activity.t_2

class PromoPreviewInteractorImpl(
    val promoLoader: FeedbackRepository,
    val promoConverter: PreviewStyleConverter,
    val promoToggle: SmartBannerToggle,
    val portfolioAvailability: PortfolioAvailability,
    val serviceAvailability: BannerVisibility,
    val brokerageAvailability: PortfolioFeatureFlags,
    val onboardingState: TutorialState,
    val tutorialState: CalsaNorFlags,
    val storyState: StoriesFeatures,
    val storyFlag: PromoFlags,
    val userSession: TitleProvider,
    val newUserSource: PositionsRepository,
    val promoFlag: PortfolioFormatter,
    val cmsAvailability: MarketCollectionsFlags,
) : PlaceInfoSource {

    /**
     * Computed once at construction, with an empty fallback when getTitle returns null;
     * loadPlaceInfo uses it as the portfolio place name when no placeName is passed.
     */
    val userId = userSession.getTitle().orEmpty()
    /**
     * Serializes whole loads so that one load's compare-and-replace of cachedPlaces cannot
     * interleave with another's.
     */
    val loadMutex = Mutex()
    var cachedPlaces: List<Place> = emptyList()

    /**
     * After a reset, the next load compares unequal unless the computed list is itself empty,
     * since an empty list still equals the cleared cache.
     */
    override fun reset() {
        synchronized(this) { cachedPlaces = emptyList() }
    }

    override suspend fun loadPlaceInfo(
        place: Place,
        placeName: String?,
    ): PreviewPlace? {
        return loadMutex.withLock {
            val region = promoLoader.getRegion()
            val places = getPlaceList(place)
            // Compares and replaces in one step. After construction, two loads of PORTFOLIO_TOP
            // with unchanged flags pass false and then true to getPlaceRatings.
            val cachedValid = synchronized(this) {
                (places == cachedPlaces).also { cachedPlaces = places }
            }
            // A given placeName is passed through contentVersion, while null falls back to userId.
            val portfolioPlaceName = placeName?.let { contentVersion(it) } ?: userId
            val previewPlaces = promoLoader.getPlaceRatings(
                places,
                place,
                portfolioPlaceName,
                region,
                cachedValid
            ).run {
                // Styles are converted only when all three hold: the place is convertible, the
                // toggle is on, and the region equals ColorScheme.DARK.value.
                if (place.isConvertable && promoToggle.isEnabled() && region == ColorScheme.DARK.value) {
                    promoConverter.convertAll(this)
                } else this
            }
            // Trimming happens first; promo items are then removed only when the promo screen type
            // flag is off. A null from findPlaceItem passes straight through.
            findPlaceItem(previewPlaces, place)?.let {
                if (!tutorialState.isPromoScreenTypeOn()) {
                    it.copy(items = it.items.filterNot { item -> item.isPromo })
                } else {
                    it
                }
            }
        }

    }

    /**
     * Any member of a group yields the whole group's enabled places, so the requested place can be
     * missing. For example, INSTRUMENT_DETAILS gives an empty list when the instrument check
     * fails.
     */
    suspend fun getPlaceList(place: Place): List<Place> = when (place) {
        Place.ONBOARDING,
        Place.MAIN_SCREEN_TUTORIAL,
        Place.PORTFOLIO_TOP,
        Place.PORTFOLIO_BOTTOM,
        Place.PORTFOLIO_IIS,
        Place.PORTFOLIO_STORY,
        Place.PORTFOLIO_OPEN_BROKERAGE,
        Place.PORTFOLIO_OPEN_IIS,
        Place.SERVICE_PORTFOLIO_TOP -> {
            getPortfolioPlaces()
        }

        Place.HELP_SCREEN_STORIES -> {
            buildList {
                if (storyFlag.isMpSi2Stories()) {
                    add(Place.HELP_SCREEN_STORIES)
                }
            }
        }

        Place.INSTRUMENT_DETAILS -> {
            buildList {
                if (portfolioAvailability.isAvailable() &&
                    portfolioAvailability.isInstrumentAvailable()
                ) {
                    add(Place.INSTRUMENT_DETAILS)
                }
            }
        }

        // Each of the three market places is added independently, so requesting MARKET_CMS_TOP can
        // also load MARKET_PROMO_TOP.
        Place.MARKET_PROMO_TOP,
        Place.MARKET_CMS_TOP,
        Place.MARKET_CMS_BOTTOM -> {
            buildList {
                if (portfolioAvailability.isAvailable()) {
                    add(Place.MARKET_PROMO_TOP)
                }
                if (cmsAvailability.isMarketCollectionsTopEnabled()) {
                    add(Place.MARKET_CMS_TOP)
                }
                if (cmsAvailability.isMarketCollectionsBottomEnabled()) {
                    add(Place.MARKET_CMS_BOTTOM)
                }
            }
        }

        // An unknown place loads nothing, so findPlaceItem finds no match and returns null.
        Place.UNKNOWN -> {
            emptyList()
        }
    }

    /**
     * The order of additions fixes the list order, and the list equality against cachedPlaces
     * depends on that order. Every portfolio-specific place is gated by isAvailable.
     */
    suspend fun getPortfolioPlaces(): List<Place> {
        return buildList {
            // Because of short-circuiting, isNewUser, which collects a flow, runs only when
            // onboarding has been shown.
            if (onboardingState.isOnboardingShown() && isNewUser()) {
                add(Place.ONBOARDING)
            }
            if (onboardingState.isTutorialShown()) {
                add(Place.MAIN_SCREEN_TUTORIAL)
            }
            if (storyState.isPortfolioStoriesEnabled() && storyFlag.isMpSi2Stories()) {
                add(Place.PORTFOLIO_STORY)
            }
            if (portfolioAvailability.isAvailable()) {
                if (portfolioAvailability.isTopAvailable()) {
                    add(Place.PORTFOLIO_TOP)
                }
                if (portfolioAvailability.isBottomAvailable() &&
                    !brokerageAvailability.isModifiedDesign()
                ) {
                    add(Place.PORTFOLIO_BOTTOM)
                }
                if (portfolioAvailability.isIisAvailable()) {
                    add(Place.PORTFOLIO_IIS)
                }
                if (serviceAvailability.isAllBannerVisible() &&
                    serviceAvailability.isTopBannerVisible()
                ) {
                    add(Place.SERVICE_PORTFOLIO_TOP)
                }
                if (brokerageAvailability.isSi2PortfolioOpenBrokerage()) {
                    add(Place.PORTFOLIO_OPEN_BROKERAGE)
                }
                if (brokerageAvailability.isSi2PortfolioOpenIis()) {
                    add(Place.PORTFOLIO_OPEN_IIS)
                }
            }
        }
    }

    // A user counts as new when the first loaded state has an empty agreement list
    suspend fun isNewUser(): Boolean {
        // Only the first emission is read, and the result is null if the flow completes empty. A
        // failed result or null agreements also make the method return false.
        val state = newUserSource.observeState().firstOrNull()
        val positions = state?.getOrNull()
        return positions?.agreements?.isEmpty() ?: false
    }

    /**
     * Trims the items of every place and returns the one for [place],
     * with the place name set in the links of its promo previews.
     */
    fun findPlaceItem(places: List<PreviewPlace>, place: Place): PreviewPlace? {
        // These flags are computed across all loaded places, which is why the whole group is
        // fetched even though one place is returned.
        val hasTop = places.any { it.place == Place.PORTFOLIO_TOP && it.items.isNotEmpty() }
        val hasBottom = places.any { it.place == Place.PORTFOLIO_BOTTOM && it.items.isNotEmpty() }
        val hasAnyPortfolio = hasTop || hasBottom
        // For example, if the top place has items and isAvailable is false, the service place is
        // emptied; if isAvailable is true, it keeps its first item.
        val removeService = hasAnyPortfolio && !promoFlag.isAvailable()

        val adjusted = places.map {
            // Onboarding, tutorial, stories and market collection places keep all their items, and
            // every other place is capped at one item.
            val items = when (it.place) {
                Place.ONBOARDING,
                Place.MAIN_SCREEN_TUTORIAL,
                Place.PORTFOLIO_STORY,
                Place.HELP_SCREEN_STORIES,
                Place.MARKET_CMS_TOP,
                Place.MARKET_CMS_BOTTOM,
                    -> it.items

                // Hide service promo when a portfolio promo exists
                Place.SERVICE_PORTFOLIO_TOP -> if (removeService) emptyList() else it.items.take(1)

                // Hide bottom portfolio promo when a top portfolio promo exists
                Place.PORTFOLIO_BOTTOM -> if (hasTop) emptyList() else it.items.take(1)
                else -> it.items.take(1)
            }
            it.copy(items = items)
        }

        // Returns null when the requested place was not among the loaded places.
        return adjusted.find { it.place == place }?.run {
            copy(
                items = items.map { preview ->
                    if (preview.isPromo) {
                        // The requested place's value, not the name used for loading, becomes the
                        // link's placeName.
                        val promoPlaceName = place.value
                        val promoLink = preview.preview?.link?.link?.let { Uri.parse(it) }
                        // Promo items whose link is missing or not a promo URI are kept unchanged.
                        if (promoLink?.isPromoUri() == true) {
                            // Only the authority and query parameters are set here.
                            // queryParameterNames yields each key once, and getQueryParameter
                            // returns its first value, so repeated keys keep a single value. A
                            // placeName is substituted only if the original link already had one.
                            val promoUri = DeepLinks.createBaseBuilder().apply {
                                authority("promo")
                                promoLink.queryParameterNames?.forEach { key ->
                                    if (key == "placeName") {
                                        appendQueryParameter(key, promoPlaceName.toString())
                                    } else {
                                        promoLink.getQueryParameter(key)?.let { value ->
                                            appendQueryParameter(key, value.toString())
                                        }
                                    }
                                }
                            }.build()
                            preview.copy(
                                preview = preview.preview?.copy(link = Link(promoUri.toString()))
                            )
                        } else preview
                    } else preview
                }
            )
        }
    }
}
