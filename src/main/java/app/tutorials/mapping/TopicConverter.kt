/*
 * Builds the topic UI model from a topic body. The header images come from the header helper, the
 * video from the first HEADER VIDEO media entry, and the button from the first textbook action.
 * Content previews become lesson, test or banner items in their original order, unknown previews
 * are dropped, and lessons are numbered.
 */
package app.tutorials.mapping

import converter.Converter
import inv.feature.tutorials.impl.data.model.response.topic.TopicBody
import inv.feature.tutorials.impl.data.model.response.topic.TopicContentPreview
import inv.feature.tutorials.impl.domain.model.TutorialButton
import media.header
import topic.model.TopicContentUiModel
import topic.model.TopicUiModel

class TopicConverter(
  private val buttonMapper: TutorialButtonMapper
) : Converter<TopicBody, TopicUiModel>() {

  override fun convert(body: TopicBody): TopicUiModel {
    // Only the first entry matching both target and type is used.
    val video = body.mediaFileInfo
      ?.firstOrNull { it.target == "HEADER" && it.fileType == "VIDEO" }

    // lightLink and darkLink fall back to an empty string when mediaFileInfo is null or the helper
    // yields null. isVideoExternal is false, not null, when there is no header video.
    return TopicUiModel(
      id = body.contentId,
      header = body.header,
      content = buildList<TopicContentUiModel> {
        // Only the Lesson branch advances this counter, so it numbers lessons alone. For previews
        // [Lesson, Test, Lesson] the lessons get positions 0 and 1.
        var position = 0
        // The when yields null for Unknown previews, and the also block adds only non-null
        // results. Unknown entries therefore vanish without shifting lesson positions.
        body.contentPreview.forEach { cp: TopicContentPreview ->
          when(cp) {
            is TopicContentPreview.Unknown -> null
            is TopicContentPreview.Lesson -> {
              // routeId carries the topic's id, not the lesson's. A null isFinished counts as not
              // finished.
              TopicContentUiModel.Lesson(
                id = cp.contentId,
                position = position++,
                routeId = body.contentId,
                header = cp.header,
                isFinished = cp.isFinished == true
              )
            }
            is TopicContentPreview.Test -> {
              // A missing length becomes an empty string.
              TopicContentUiModel.Test(
                id = cp.contentId,
                header = cp.header,
                subheader = cp.subheader,
                length = cp.length ?: ""
              )
            }
            is TopicContentPreview.Banner -> {
              // The banner's own media list is passed to the header helper with BANNER and LIGHT
              // or DARK.
              TopicContentUiModel.Banner(
                id = cp.contentId,
                header = cp.header,
                subheader = cp.subheader,
                ratioLightLink = header("BANNER", "LIGHT", cp.mediaFileInfo),
                ratioDarkLink = header("BANNER", "DARK", cp.mediaFileInfo),
                backgroundColorLight = cp.backgroundColorLight,
                backgroundColorDark = cp.backgroundColorDark,
                buttonDeepLink = cp.deeplinkAndroid,
                isClosable = cp.isClosable
              )
            }
          }.also { tucm -> if (tucm != null) add(tucm) }
        }
      },
      lightLink = body.mediaFileInfo?.let { header("HEADER", "LIGHT", it) } ?: "",
      darkLink = body.mediaFileInfo?.let { header("HEADER", "DARK", it) } ?: "",
      videoLink = video?.link,
      videoLength = video?.length,
      button = body.actions
        ?.firstOrNull { it.actionType == "TEXTBOOK_NAVIGATION" }
        ?.let { TutorialButton(it.link, it.buttonName) },
      isVideoExternal = video?.isFile == true
    )
  }
}
