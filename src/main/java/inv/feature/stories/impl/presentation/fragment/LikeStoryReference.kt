package inv.feature.stories.impl.presentation.fragment

import app.draralia.PromoBannerViewModel2

/**
 * Функция, которая является делегатом для кнопки лайка.
 */
internal class LikeStoryReference(private val receiver: PromoBannerViewModel2) : (String?, Int) -> Unit {

    /**
     * Toggles visible with a lambda bound to this story id and position.
     */
    override fun invoke(storyId: String?, position: Int) {
        receiver.toggle(
            receiver.visible,
            LikeAction(receiver, storyId, position)
        )
    }
}
