/*
 * Models the three kinds of entry in a topic's content list. Because the class is sealed, a when
 * over an entry can cover every case without an else branch.
 */
package topic.model

/**
 * One entry of a topic's content. A lesson's position counts the topic's lessons only, from 0.
 */
sealed class TopicContentUiModel {

    /**
     * isFinished marks a lesson the user has already completed.
     */
    data class Lesson(
        val id: Int,
        val position: Int,
        val routeId: Int,
        val header: String,
        val isFinished: Boolean,
    ) : TopicContentUiModel()

    data class Test(
        val id: Int,
        val header: String,
        val subheader: String,
        val length: String,
    ) : TopicContentUiModel()

    /**
     * Each visual part comes in a light-theme and a dark-theme variant. isClosable decides whether
     * the user can dismiss the banner.
     */
    data class Banner(
        val id: Int,
        val header: String,
        val subheader: String,
        val ratioLightLink: String,
        val ratioDarkLink: String,
        val backgroundColorLight: String,
        val backgroundColorDark: String,
        val buttonDeepLink: String,
        val isClosable: Boolean,
    ) : TopicContentUiModel()
}
