/*
 * Converts a lesson response body into the lesson UI item. It takes the header audio and video
 * from the media list, turns both content lists into content blocks after filtering images by a
 * feature flag, and takes the textbook and app buttons from the first action of each type. It also
 * parses the gradient colours.
 */
package app.tutorials.mapping

import android.graphics.Color
import app.features.FeatureToggles
import converter.Converter
import inv.feature.tutorials.core.data.model.LessonContentItem
import inv.feature.tutorials.impl.data.model.response.lesson.LessonBody
import inv.feature.tutorials.impl.domain.model.TutorialButton
import lesson.model.LessonGradientUiModel
import lesson.model.LessonItem
import lesson.ui.LessonItemConverter

class LessonConverter(
  private val buttonMapper: TutorialButtonMapper,
  private val featureFlags: FeatureToggles,
  private val contentMapper: LessonItemConverter
) : Converter<LessonBody, LessonItem>() {

  override fun convert(body: LessonBody): LessonItem {
    // Takes the first media entry with target HEADER and type AUDIO. If the list is null or
    // nothing matches, the result is an empty string.
    val audioLink = body.mediaFileInfo
      ?.firstOrNull { it.target == "HEADER" && it.fileType == "AUDIO" }
      ?.link ?: ""
    // The video stays nullable, so a missing header video leaves videoLink, videoLength and
    // isVideoExternal null.
    val video = body.mediaFileInfo
      ?.firstOrNull { it.target == "HEADER" && it.fileType == "VIDEO" }

    // short is null when shortBody is null, while full is always mapped. mapNotNull drops any item
    // that toContentBlock returns null for. The light gradient colours go through Color.parseColor
    // unguarded, so a malformed value throws and fails the whole conversion. The dark colours
    // become null instead.
    return LessonItem(
      id = body.contentId,
      header = body.header,
      subheader = body.subheader,
      shortHeader = body.shortTitle,
      fullHeader = body.fullTitle,
      short = body.shortBody?.filterItems()?.mapNotNull(contentMapper::toContentBlock),
      full = body.fullBody.filterItems().mapNotNull(contentMapper::toContentBlock),
      audio = audioLink,
      buttonTextbook = body.actions
        ?.firstOrNull { it.actionType == "TEXTBOOK_NAVIGATION" }
        ?.let { TutorialButton(it.link, it.buttonName) },
      buttonApp = body.actions
        ?.firstOrNull { it.actionType == "APP_NAVIGATION" }
        ?.let { TutorialButton(it.link, it.buttonName) },
      disclaimer = body.disclaimer,
      isDisclaimerOn = body.disclaimerOn,
      gradientModel = body.gradient.let { gradient ->
        LessonGradientUiModel(
          Color.parseColor(gradient.firstColor),
          Color.parseColor(gradient.secondColor),
          runCatching { Color.parseColor(gradient.firstColorDark) }.getOrNull(),
          runCatching { Color.parseColor(gradient.secondColorDark) }.getOrNull()
        )
      },
      videoLink = video?.link,
      videoLength = video?.length,
      isVideoExternal = video?.isFile
    )
  }

  // Images are dropped unless lesson images are enabled
  private fun List<LessonContentItem>.filterItems(): List<LessonContentItem> {
    // The flag is read once for each item inside the filter lambda. When it is on, the list comes
    // back with every item.
    return filter {
      featureFlags.isLessonPictureEnabled() || it !is LessonContentItem.Image
    }
  }
}
