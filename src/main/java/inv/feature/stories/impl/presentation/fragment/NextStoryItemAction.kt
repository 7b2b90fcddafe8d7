/*
 * Zero-argument callback that calls nextStoryItem with false.
 */
package inv.feature.stories.impl.presentation.fragment

internal class NextStoryItemAction(private val model: StoryPagerViewModel) : () -> Unit {

    override fun invoke() {
        model.nextStoryItem(false)
    }
}
