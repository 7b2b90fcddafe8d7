package inv.feature.stories.impl.presentation.fragment

import viewmodel.StoryViewModel

/**
 * Функция, которая является делегатом для кнопки дизлайка.
 */
internal class DislikeStoryReference(private val receiver: StoryViewModel) : (String, Int) -> Unit {

    /**
     * Toggles mutableExpanded, unlike the like reference, which toggles mutableVisible.
     */
    override fun invoke(storyId: String, position: Int) {
        receiver.toggle(
            receiver.mutableExpanded,
            DislikeStoryLambda(receiver, storyId, position)
        )
    }
}
