/*
 * Handles a load result of story packs. On success it hides the loading and error views unless the
 * view model is in its empty state, collects each pack's non-null ids, and launches
 * updateStoryItems2 in a coroutine scope built from the fragment lifecycle.
 */
package inv.feature.stories.impl.presentation.fragment

import androidx.core.view.isVisible
import inv.coreui.extensions.notifyState
import inv.feature.stories.api.domain.models.StoryPack
import inv.util.result.InvestorResult
import kotlinx.coroutines.launch
import app.currency3.UiHelpers

internal class InitPromoStory2(val fragment: StoryFragment) : (InvestorResult<List<StoryPack>>?) -> Unit {
   override operator fun invoke(value: InvestorResult<List<StoryPack>>?) {
      when (value) {
         is InvestorResult.Success -> {
            if (!fragment.viewModel.isEmptyState()) {
               fragment.binding.loadingView.isVisible = false
               fragment.binding.errorView.isVisible = false
            }
            for (it in value.data) {
               if (it.ids != null) {
                  fragment.viewModel.packIds.add(it.ids!!)
               }
            }
            UiHelpers.coroutineScope(fragment.lifecycle).launch {
               updateStoryItems2(value, fragment)
            }
         }

         is InvestorResult.Error -> if (!fragment.viewModel.isEmptyState()) {
            // Errors go to notifyState with the updateStoryItems3 callback, but only outside the
            // empty state; loading and null results are ignored.
            notifyState(value.error, updateStoryItems3(fragment))
         }

         is InvestorResult.Loading -> {}

         null -> {}
      }
   }

}
