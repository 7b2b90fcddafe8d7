/*
 * When the fragment reports that an error should be shown, swaps the loading view for the error
 * view.
 */
package inv.feature.stories.impl.presentation.fragment

import inv.util.result.CodeState

internal class StoryItemsStateHandler(
    private val fragment: StoryFragment,
) : (CodeState) -> Unit {
    override fun invoke(state: CodeState) {
        val fragment = fragment
        if (fragment.shouldShowError()) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            fragment.requireBinding().loadingView.setVisibility(8)
            fragment.requireBinding().errorView.setVisibility(0)
        }
    }
}
