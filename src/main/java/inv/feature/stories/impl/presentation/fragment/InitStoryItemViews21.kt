/*
 * Stop-timer action for the page accessibility delegate. If the timer is already stopped, it only
 * announces that. Otherwise it marks the timer not running, announces the stop, disables the timer
 * and refreshes it.
 */
package inv.feature.stories.impl.presentation.fragment

import ru.melrano.investor.R

internal class InitStoryItemViews21(
   val fragment: StoryFragment,
) : () -> Unit {
   override operator fun invoke() {
      if (!fragment.viewModel.timerRunning) {
         fragment.binding.storyFlipper.announceForAccessibility(
            fragment.resources.getText(R.string.sbercmsservice_timer_stopped_already),
         )
      } else {
         fragment.viewModel.timerRunning = false
         fragment.binding.storyFlipper.announceForAccessibility(
            (fragment.resources.getText(R.string.sbercmsservice_timer_stopped)),
         )
         fragment.viewModel.timerEnabled = false
         fragment.viewModel.updateTimer()
      }
   }
}
