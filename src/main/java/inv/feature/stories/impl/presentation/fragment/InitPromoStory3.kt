/*
 * Shows the loading view and hides the error view, but only while the fragment is attached for
 * promo.
 */
package inv.feature.stories.impl.presentation.fragment

import androidx.core.view.isVisible

internal class InitPromoStory3(val fragment: StoryFragment) : (Unit) -> Unit {
   override operator fun invoke(it: Unit) {
      if (fragment.isAttachedForPromo()) {
         fragment.binding.loadingView.isVisible = true
         fragment.binding.errorView.isVisible = false
      }
   }
}
