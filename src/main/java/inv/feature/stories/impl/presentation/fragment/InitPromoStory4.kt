/*
 * Shows the story preview for a non-null color and paints its background with it; null hides the
 * preview and leaves the old color.
 */
package inv.feature.stories.impl.presentation.fragment

import androidx.core.view.isVisible

internal class InitPromoStory4(val fragment: StoryFragment) : (Int?) -> Unit {
   override operator fun invoke(it: Int?) {
      fragment.binding.storyPreview.isVisible = it != null
      it?.let(fragment.binding.storyPreview::setBackgroundColor)
   }
}
