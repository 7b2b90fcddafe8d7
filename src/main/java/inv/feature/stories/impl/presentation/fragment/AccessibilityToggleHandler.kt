/*
 * Passes the enabled flag to setButtonClick for the next and previous accessibility buttons, each
 * with its matching pager action, then stores the flag on the pager view model.
 */
package inv.feature.stories.impl.presentation.fragment

internal class AccessibilityToggleHandler(private val fragment: StoryFragment) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        StoryFragment.setButtonClick(
            fragment.binding.accessibilityNextButton,
            NextStoryItemAction(fragment.pagerViewModel),
            enabled
        )
        StoryFragment.setButtonClick(
            fragment.binding.accessibilityPreviousButton,
            PreviousStoryItemAction(fragment.pagerViewModel),
            enabled
        )
        fragment.pagerViewModel.accessibilityEnabled = enabled
    }
}
