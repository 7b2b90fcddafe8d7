/*
 * Reacts to promotion load states and ignores every state except Message2. For Message2 it
 * launches a coroutine in the activity's lifecycle scope. That coroutine pushes a promotion screen
 * onto the convey fragment unless the session state reports that the app was opened by a story
 * deeplink.
 */
package ru.melrano.sberinvestor

import app.promotions.model.LoadState
import inv.feature.promotions.api.presentation.navigation.PromotionScreen
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import unnamed.navigateForward

class PromotionChangesHandler(
    private val activity: NavHostActivity,
) : (LoadState) -> Unit {

    override fun invoke(state: LoadState) {
        if (state is LoadState.Message2) {
            activity.lifecycleScope.launch {
                PromotionChangeSubscription(activity, state).run()
            }
        }
    }

    class PromotionChangeSubscription(
        private val activity: NavHostActivity,
        private val promotionState: LoadState.Message2,
    ) {

        suspend fun run() {
            val state = activity.sessionViewModel.value
            val isTutorialCompleted = state.isAppOpenedByStoryDeeplink()
            if (!isTutorialCompleted) {
                activity.conveyFragment.navigateForward(
                    screen = PromotionScreen(
                        promotionState.message.orEmpty(), "INPUT_CACHE"
                    )
                )
            }
        }

    }
}
