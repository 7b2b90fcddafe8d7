package inv.feature.stories.impl.presentation.fragment

import viewmodel.StoryViewModel

/**
 * Функция, которая является делегатом для кнопки лайка.
 */
internal class LikeStoryReference(private val receiver: StoryViewModel) : (String, Int) -> Unit {

    /**
     * Toggles mutableVisible with a lambda bound to this story id and position.
     */
    override fun invoke(storyId: String, position: Int) {
        receiver.toggle(
            receiver.mutableVisible,
            LikeStoryLambda(receiver, storyId, position)
        )
    }
}
