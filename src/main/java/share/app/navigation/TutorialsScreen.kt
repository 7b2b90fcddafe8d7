/*
 * Sealed set of destinations for the tutorials navigation flow, where each subclass carries the
 * ids needed to open its screen. TutorialsMainScreen is a single object and the rest are data
 * classes compared by value; every one of them is Serializable.
 */
package share.app.navigation

import java.io.Serializable

sealed class TutorialsScreen : Serializable {
    object TutorialsMainScreen : TutorialsScreen()
    data class TopicScreen(val topicId: Int = 8) : TutorialsScreen()
    data class ProductScreen(val productId: Int) : TutorialsScreen()
    data class FaqScreen(val productId: Int, val faqId: Int, val descriptionId: Int = -1) : TutorialsScreen()
    data class LessonScreen(val lessonId: Int = 0) : TutorialsScreen()
    /**
     * storyPosition has no default, so every caller must pass it; the secondary constructor below
     * takes fromPlace first and always sets storyGroupId to 0.
     */
    data class StoryScreen(val storyGroupId: Int = 0, val storyPosition: Int, val fromPlace: String?, val contentBrokerVersion: String?) : TutorialsScreen()
    {
        /** The first story group, from the place it is opened at. */
        constructor(fromPlace: String?, storyPosition: Int, contentBrokerVersion: String?) : this(0, storyPosition, fromPlace, contentBrokerVersion)
    }
}
