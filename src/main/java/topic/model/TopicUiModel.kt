package topic.model

import inv.feature.tutorials.impl.domain.model.TutorialButton

/**
 * A loaded topic: its header, its lessons, tests and banners in their order, the header image in
 * both themes, the optional header video and the button that leads to the textbook.
 */
data class TopicUiModel(
    val id: Int,
    val header: String,
    val content: List<TopicContentUiModel>,
    val lightLink: String,
    val darkLink: String,
    val videoLink: String?,
    val videoLength: String?,
    val button: TutorialButton?,
    val isVideoExternal: Boolean,
)
