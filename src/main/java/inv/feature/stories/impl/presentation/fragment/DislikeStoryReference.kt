package inv.feature.stories.impl.presentation.fragment

import app.draralia.PromoBannerViewModel2

/**
 * Функция, которая является делегатом для кнопки дизлайка.
 */
internal class DislikeStoryReference(private val receiver: PromoBannerViewModel2) : (String?, Int) -> Unit {

    /**
     * Toggles expanded, unlike the like reference, which toggles visible.
     */
    override fun invoke(storyId: String?, position: Int) {
        receiver.toggle(
            receiver.expanded,
            DislikeAction(receiver, storyId, position)
        )
    }
}
