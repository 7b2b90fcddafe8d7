/*
 * For a non-null image URL, shows the preview group and enqueues an asynchronous Coil request that
 * loads the image into the preview view; null only hides the group.
 */
package inv.feature.stories.impl.presentation.fragment

import androidx.core.view.isVisible
import coil.imageLoader
import coil.request.ImageRequest

internal class InitPromoStory5(val fragment: StoryFragment) : (String?) -> Unit {
   override operator fun invoke(it: String?) {
      fragment.binding.storyPreviewGroup.isVisible = it != null
      it?.let {
         fragment.binding.storyPreviewImage.let { iv ->
            iv.context.imageLoader
               .enqueue(
                  ImageRequest.Builder(iv.context)
                     .data(it)
                     .target(iv)
                     .build(),
               )
         }
      }
   }
}
