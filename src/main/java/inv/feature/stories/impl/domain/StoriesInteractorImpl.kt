/*
 * Builds story data for the stories feature from a cached group list, a promo/vote source and a
 * place-info source, converting raw responses into StoryGroup and StoryPack models. Pack loading
 * combines the cached groups with one extra group, picks the requested id and sorts each pack's
 * stories. Group previews come from one of two sources chosen by a flag, and then have their
 * opened state kept or cleared by a second flag. Every path shapes results through the private
 * mapData helper, so Error results always pass through untouched.
 */
package inv.feature.stories.impl.domain

import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.peldeza.api.domain.model.Ids
import inv.feature.stories.api.domain.models.StoryGroup
import inv.feature.stories.api.domain.models.StoryPack
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import velnotro.meeting.vote.MeetingVoteRepository
import app.promo.PromoFlags
import app.contentapi.PlaceInfoSource
import app.stories.data.StoriesRepository
import app.story.repository.StoryRepository
import stories.features.StoriesFeatures
import app.stories.mapping2.StoryGroupConverter
import app.stories.mapping2.StoryGroupConverter2
import app.stories.mapping2.StoryPackConverter

/**
 * The constructor receives every source, converter and flag, so results depend only on these
 * injected collaborators.
 */
internal class StoriesInteractorImpl(
    private val cacheSource: StoryRepository,
    private val promoSource: MeetingVoteRepository,
    private val sberCmsSource: PlaceInfoSource,
    private val groupMapper: StoryGroupConverter,
    private val sberCmsGroupMapper: StoryGroupConverter2,
    private val packMapper: StoryPackConverter,
    private val openedStateFlag: StoriesFeatures,
    private val sberCmsEnabledFlag: PromoFlags,
    private val promoFlag: StoriesFeatures,
) : StoriesRepository {

    override fun loadDraraLia(
        groupId: Int,
        useSbercms: Boolean
    ): InvestorResult<List<StoryPack>> {
        // Because mapData is inline, the groupNotFoundError() return inside its lambda exits
        // loadDraraLia itself, not just the lambda. A missing group therefore gives an Error
        // even when the group call was still loading.
        return when (val groupsResult = cacheSource.getStoryGroups()) {
            is InvestorResult.Success -> cacheSource.getStoryGroup(useSbercms)
                .mapData { group ->
                    findSortedPacks(groupsResult.data + group, groupId) ?: return groupNotFoundError()
                }
            is InvestorResult.Loading -> {
                // If the group list is loading with no partial data yet, the single group is never
                // requested and an empty Loading is returned.
                val groups = groupsResult.data ?: return InvestorResult.Loading(null)
                val packsResult = cacheSource.getStoryGroup(useSbercms)
                    .mapData { group ->
                        findSortedPacks(groups + group, groupId) ?: return groupNotFoundError()
                    }
                // While the group list is still loading, a finished result is reported as loading too
                if (packsResult is InvestorResult.Success) {
                    InvestorResult.Loading(packsResult.data)
                } else {
                    // Error and Loading results from the single-group call are returned as they
                    // are.
                    packsResult
                }
            }
            is InvestorResult.Error -> groupsResult
        }
    }

    /**
     * The extra group is appended after the list, so on a duplicate id the list's entry wins: ids
     * [1, 2] plus a group with id 2 returns the list's group 2. Pack order is kept and only the
     * stories inside each pack are reordered, by ascending id. Returns null when no group matches.
     */
    private fun findSortedPacks(groups: List<StoryGroup>, groupId: Int): List<StoryPack>? {
        return groups
            .firstOrNull { it.id == groupId }
            ?.packs
            ?.map { pack ->
                pack.copy(stories = pack.stories.sortedBy { it.id })
            }
    }

    private fun groupNotFoundError(): InvestorResult<List<StoryPack>> {
        return InvestorResult.Error(
            CodeState.INVALID_RESULT,
            "Group hasn't been found in TutorialInteractor"
        )
    }

    override suspend fun getStoryGroupPacksByIdFromCalsaNor(
        storyId: String?,
        answers: List<Ids>
    ): InvestorResult<List<StoryPack>> {
        // Packs the converter maps to null are dropped, so the list can be shorter than the
        // response.
        return promoSource.sendAnswers(storyId, answers)
            .mapData { packMapper.convertAll(it).filterNotNull() }
    }

    override suspend fun loadStoryGroup(
        group: String,
        section: String
    ): InvestorResult<StoryGroup> {
        // With the flag off, the group string is passed on directly. With it on, the string is
        // first parsed into a Place.
        val result: InvestorResult<StoryGroup> = if (!sberCmsEnabledFlag.isMpSi2StoriesCms()) {
            getPreviewFromPeldeZa(group, section)
        } else {
            val place = Place.fromValue(group)
            getPreviewFromSberCms(place, section)
        }
        return result
            .mapData {
                it.copy(
                    packs = it.packs.map { item ->
                        item.copy(isOpened = if (openedStateFlag.isStoriesShowUnviewedEnabled()) {
                            item.isOpened
                        } else {
                            null
                        })
                    }
                )
            }
    }

    private suspend fun getPreviewFromPeldeZa(group: String, section: String): InvestorResult<StoryGroup> {
        return promoSource.sendDecision(group, false, section)
            .mapData(groupMapper::convert)
    }

    private suspend fun getPreviewFromSberCms(place: Place, section: String): InvestorResult<StoryGroup> {
        // reset is called before each load, so the two calls always run in this order.
        this.sberCmsSource.reset()
        val content = this.sberCmsSource.loadPlaceInfo(place, section)
        // Null content becomes an Error with INVALID_RESULT and no message, so the converter runs
        // only on content that actually loaded.
        val result = content
            ?.let { InvestorResult.Success(it) }
            ?: InvestorResult.Error(CodeState.INVALID_RESULT)
        return result.mapData(sberCmsGroupMapper::convert)
    }

    /** Transforms the data of a success or loading result; errors are passed through unchanged. */
    private inline fun <T, R> InvestorResult<T>.mapData(transform: (T) -> R): InvestorResult<R> {
        return when (this) {
            is InvestorResult.Success -> InvestorResult.Success(code, transform(data))
            is InvestorResult.Loading -> InvestorResult.Loading(data?.let(transform))
            is InvestorResult.Error -> this
        }
    }

}
