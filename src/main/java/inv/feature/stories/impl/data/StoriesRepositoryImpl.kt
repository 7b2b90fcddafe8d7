/*
 * Loads story groups from bundled raw JSON resources with Jackson and wraps them in
 * InvestorResult. Each call reopens and parses its resource, then stamps every pack with its
 * parent group's id before rejecting the data if any pack is still at groupId -1. The preview
 * group's packs are also marked read and given a preview version. Parse or read failures are
 * logged at debug level and returned as INVALID_RESULT carrying the exception.
 */
package inv.feature.stories.impl.data

import android.content.res.Resources
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import app.promo.PromoFlags
import inv.feature.sbercmsservice.api.presentation.stories.StoryPreviewVersion
import inv.feature.stories.api.domain.models.StoryGroup
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import logging.Logger2
import ru.melrano.investor.R
import app.story.repository.StoryRepository
import logging.Logger

internal class StoriesRepositoryImpl(
    private val resources: Resources,
    private val objectMapper: ObjectMapper,
    private val featureFlags: PromoFlags
) : StoryRepository {

  override fun getStoryGroups(): InvestorResult<List<StoryGroup>> {
    return try {
      val draraLia = objectMapper.readValue<List<StoryGroup>>(resources.openRawResource(R.raw.stories_stories))
      draraLia.forEach { section ->
        section.packs.forEach { storyPack ->
          storyPack.groupId = section.id
        }
      }
      // Packs were just given their section's id, so this rejects the whole list when any section
      // itself holds id -1.
      if (draraLia.any { section -> section.packs.any { it.groupId == -1 } }) {
        InvestorResult.Error(CodeState.INVALID_RESULT)
      } else {
        InvestorResult.Success(CodeState.OK, draraLia)
      }
    } catch (e: Exception) {
      Logger2.root.debugWithThrowable(e, null)
      return InvestorResult.Error(CodeState.INVALID_RESULT, exception = e)
    }
  }

  override fun getStoryGroup(isNew: Boolean): InvestorResult<StoryGroup> {
    // The feature flag wins over isNew: with the flag on, the version is NEW2022 even when isNew
    // is false, while the resource chosen below still depends on isNew alone.
    val previewVersion = when {
      featureFlags.isNewPreview() -> StoryPreviewVersion.NEW2022
      isNew -> StoryPreviewVersion.NEW
      else -> StoryPreviewVersion.OLD
    }
    return try {
      val resId = if (isNew) R.raw.stories_preview_stories else R.raw.stories_preview_stories_old
      val story = objectMapper.readValue<StoryGroup>(resources.openRawResource(resId))
      story.packs.forEach { storyPack ->
        storyPack.groupId = story.id
        storyPack.isRead = true
        storyPack.previewVersion = previewVersion
      }
      if (story.packs.any { it.groupId == -1 }) {
        InvestorResult.Error(CodeState.INVALID_RESULT)
      } else {
        InvestorResult.Success(CodeState.OK, story)
      }
    } catch (e: Exception) {
      Logger2.root.debugWithThrowable(e, null)
      return InvestorResult.Error(CodeState.INVALID_RESULT, exception = e)
    }
  }
}
