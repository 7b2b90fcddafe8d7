package inv.feature.stories.impl.presentation.fragment

import ru.melrano.investor.R

/**
 * Resume-timer action for the page accessibility delegate. If the timer is already running it only
 * announces that; otherwise it announces, then marks the timer running and enabled.
 * It then refreshes the timer.
 */
internal class InitStoryItemViews22(val fragment: StoryFragment) : () -> Unit {
   override operator fun invoke() {
      if (fragment.viewModel.timerRunning) {
         fragment.binding.storyFlipper.announceForAccessibility(
            fragment.resources.getText(R.string.sbercmsservice_timer_run_already),
         )
      } else {
         fragment.binding.storyFlipper.announceForAccessibility(
            (fragment.resources.getText(R.string.sbercmsservice_timer_run)),
         )
         fragment.viewModel.timerRunning = true
         fragment.viewModel.timerEnabled = true
         fragment.viewModel.updateTimer()
      }
   }
}
