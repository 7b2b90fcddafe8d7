/*
 * Builds the component list for a quiz story page through UiHelpers.createList, inflating into the
 * page's overlay screen with the fragment's context and passing the item's user answer.
 */
package inv.feature.stories.impl.presentation.fragment

import android.view.LayoutInflater
import app.jalleza.JalleZaItem
import bradalin.BradaLinPageView
import app.currency3.UiHelpers

internal class QuizComponentsProvider(
    private val fragment: StoryFragment,
    private val view: BradaLinPageView,
    private val state: JalleZaItem,
) : () -> Any? {
    override operator fun invoke(): Any? {
        return UiHelpers.createList(
            LayoutInflater.from(fragment.requireContext()),
            view.binding.overlayScreen,
            fragment,
            fragment,
            state.userAnswer,
        )
    }
}
