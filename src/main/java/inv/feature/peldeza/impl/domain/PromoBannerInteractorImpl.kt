/*
 * Implements MeetingVoteRepository by requesting promo place data from PlacesService and
 * converting it with PromoMapper into promo banner models. Both calls send a numeric prefix cut
 * from contentId, or from the default title when contentId is null. sendAnswers runs one search at
 * a time under answersLock. sendDecision picks a light or dark scheme from the app theme, fetches
 * and maps place details, may drop promo-link items, then may restyle smart banners.
 */
package inv.feature.peldeza.impl.domain

import android.content.Context
import app.contentapi.TitleProvider
import normelin.NormeLinFlag
import inv.network.entity.promo.ColorScheme
import inv.network.entity.promo.CalsaNorPlace
import inv.util.result.InvestorResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.places.api.PlacesService
import velnotro.meeting.vote.MeetingVoteRepository
import promobanner.ItemById
import inv.feature.peldeza.api.domain.model.Ids
import promobanner.Item
import promobanner.Places
import calsanor.CalsaNorFlags
import app.promo.mapper.PromoMapper
import peldeza.mapping.PromoBannerMapper
import app.settings.ThemeSettings
import promo.banners.flags.SmartBannerToggle
import uitheme.isDarkTheme

class PromoBannerInteractorImpl(
    private val context: Context,
    private val placesService: PlacesService,
    private val titleProvider: TitleProvider,
    private val themeSettings: ThemeSettings,
    private val normeLinFlag: NormeLinFlag,
    private val smartBannerToggle: SmartBannerToggle,
    private val promoBannerMapper: PromoBannerMapper,
    private val calsaNorFlags: CalsaNorFlags,
) : MeetingVoteRepository {

    /**
     * Read once at construction, with null turned into an empty string; used whenever a call gets
     * a null contentId.
     */
    private val defaultTitle = titleProvider.getTitle().orEmpty()

    private val decisionLock = Mutex()
    /**
     * Held for the whole of sendAnswers, so concurrent callers on one instance wait for each
     * other's searchPlaces call.
     */
    private val answersLock = Mutex()

    override suspend fun sendAnswers(
        contentId: String?,
        optionIds: List<Ids>
    ): InvestorResult<List<ItemById>> = answersLock.withLock {
        // For example, a contentId of "12.5abc" is sent as "12.5".
        when (val result = placesService.searchPlaces(
            contentId?.numericPrefix() ?: defaultTitle.numericPrefix(),
            optionIds
        )) {
            is InvestorResult.Success -> {
                // The response code is kept, and each returned entry is mapped to a campaign item.
                InvestorResult.Success(result.code, result.data.map { PromoMapper.toCampaign(it) })
            }

            is InvestorResult.Error -> {
                // Errors pass through unchanged.
                result
            }

            is InvestorResult.Loading -> {
                // Loading may carry partial data; null data stays null.
                InvestorResult.Loading(result.data?.map { PromoMapper.toCampaign(it) })
            }
        }
    }

    override suspend fun sendDecision(
        campaignId: String,
        selectAnswers: Boolean?,
        contentId: String?,
    ): InvestorResult<Places> {
        val currentTheme = themeSettings.getAppTheme()
        // The scheme string is both sent to fetchPlaceDetails and reused later to decide dark
        // styling.
        val scheme = when (currentTheme.isDarkTheme(context)) {
            true -> ColorScheme.DARK.value
            else -> ColorScheme.LIGHT.value
        }

        val result = placesService.fetchPlaceDetails(
            campaignId,
            (contentId?.numericPrefix() ?: defaultTitle.numericPrefix()),
            scheme,
            selectAnswers
        )

        // The Loading, Success and Error cases are each handled the same way in three steps: map,
        // filter, style.
        val mapped: InvestorResult<Places> = when (result) {
            is InvestorResult.Success -> InvestorResult.Success(result.code, PromoMapper.toPlace(result.data))
            is InvestorResult.Loading -> InvestorResult.Loading(result.data?.let { PromoMapper.toPlace(it) })
            is InvestorResult.Error -> result
        }

        //скрываем промо блоки если все выключено
        val filtered: InvestorResult<Places> = when (mapped) {
            is InvestorResult.Success -> InvestorResult.Success(
                mapped.code,
                if (calsaNorFlags.isPromoScreenTypeOn()) mapped.data
                else filterPromoItems(mapped.data) { shouldRemovePromoItem(it) }
            )

            is InvestorResult.Loading -> InvestorResult.Loading(
                mapped.data?.let { places ->
                    if (calsaNorFlags.isPromoScreenTypeOn()) places
                    else filterPromoItems(places) { shouldRemovePromoItem(it) }
                }
            )

            is InvestorResult.Error -> mapped
        }

        // Styling runs on the filtered result, so removed items are never restyled; when
        // isPromoScreenTypeOn is off, the earlier step removed items whose preview link contains
        // "/promo?".
        return when (filtered) {
            is InvestorResult.Success -> InvestorResult.Success(filtered.code, filtered.data.applyDarkSmartBannerStyles(scheme))
            is InvestorResult.Loading -> InvestorResult.Loading(filtered.data?.applyDarkSmartBannerStyles(scheme))
            is InvestorResult.Error -> filtered
        }
    }

    /**
     * Builds a new Places through withItems from a fresh list holding only the items the predicate
     * rejects.
     */
    private fun filterPromoItems(
        places: Places,
        blackList: (Item) -> Boolean
    ) = places.withItems(ArrayList(places.items.filter {
        !blackList(it)
    }))

    /**
     * Story places keep their styles; otherwise default text styles are applied only when the
     * toggle is on and the scheme is dark.
     */
    private fun Places.applyDarkSmartBannerStyles(scheme: String): Places =
        when {
            //не трогаем дефолтные стили для сторис и для не темной темы
            place in storyPlaces -> this
            smartBannerToggle.isEnabled() && scheme == ColorScheme.DARK.value -> promoBannerMapper.withDefaultTextStyles(this)
            else -> this
        }

    private fun shouldRemovePromoItem(promoItem: Item): Boolean {
        // A missing preview or link gives false, so such items are kept.
        return promoItem.preview?.link?.contains("/promo?") == true
    }

    private companion object {

        /**
         * Stops at the first character that is neither a digit nor a dot: "1.2.3-x" gives "1.2.3",
         * and "abc" gives "".
         */
        private fun String.numericPrefix(): String = takeWhile { it.isDigit() || it == '.' }

        /*
            Для этих плейсов мы не меняем хардкоднутые стили.
        */
        private val storyPlaces = listOf(
            CalsaNorPlace.PORTFOLIO_STORY.value
        )
    }
}
