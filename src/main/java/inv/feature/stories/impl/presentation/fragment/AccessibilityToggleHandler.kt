package inv.feature.stories.impl.presentation.fragment

internal class AccessibilityToggleHandler(private val fragment: StoryFragment) : (Boolean) -> Unit {

    /**
     * The same enabled value drives both buttons and then the stored view model flag, in that
     * order.
     */
    override fun invoke(enabled: Boolean) {
        StoryFragment.setAccessibilityAction(
            fragment.binding.accessibilityNextButton,
            fragment.pagerViewModel::nextStoryItem,
            enabled
        )
        StoryFragment.setAccessibilityAction(
            fragment.binding.accessibilityPreviousButton,
            fragment.pagerViewModel::previousStoryItem,
            enabled
        )
        fragment.pagerViewModel.accessibilityEnabled = enabled
    }
}
