/*
 * Supplies the page renderer's parameters in a fixed order: an inflater from the fragment context,
 * the page's container, the fragment twice, and the pack's quiz answer at this page index, or null
 * when the pack has no quiz answers.
 */
package inv.feature.stories.impl.presentation.fragment

import android.view.LayoutInflater
import cmsstory.CmsStoryPack
import bradalin.BradaLinPageView
import app.currency3.UiHelpers

internal class InitStoryItemViewsRenderer2(
   val fragment: StoryFragment,
   val pageView: BradaLinPageView,
   val item: CmsStoryPack,
   val index: Int,
) : () -> Any? {
   override operator fun invoke(): Any? = UiHelpers.parametersOf(
      arrayOf<Any?>(
         LayoutInflater.from(fragment.requireContext()),
         pageView.binding.container,
         fragment,
         fragment,
         item.quizAnswers?.get(index),
      ),
   )
}
