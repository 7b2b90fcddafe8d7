/*
 * Zero-argument callback that moves the pager back through previousStoryItem.
 */
package inv.feature.stories.impl.presentation.fragment

internal class PreviousStoryItemAction(private val model: StoryPagerViewModel) : () -> Unit {

    override fun invoke() {
        model.previousStoryItem()
    }
}
