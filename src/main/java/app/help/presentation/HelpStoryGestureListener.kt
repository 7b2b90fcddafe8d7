/*
 * Turns touch gestures on a story screen into navigation and pause actions on the given fragment
 * and its view model. A long press disables progress and marks a gesture active. A tap on the
 * right half hands the current index to showStory. A tap on the left half steps the flipper back
 * and restarts progress from zero, or on the first child clears its bar and stops the progress
 * job.
 */
package app.help.presentation

import android.view.GestureDetector
import android.view.MotionEvent
import inv.feature.help.impl.presentation.HelpStoryFragment

/**
 * Обработчик жестов для управления историями в ViewFlipper.
 * - Короткий тап по левой половине — предыдущий слайд/история.
 * - Короткий тап по правой половине — следующий слайд/история.
 * - Долгое нажатие — пауза истории (progress останавливается).
 */
internal class HelpStoryGestureListener(
    val fragment: HelpStoryFragment
) : GestureDetector.OnGestureListener {
    /**
     * Returning true here is what makes GestureDetector deliver the rest of the gesture, such as
     * the long press and tap-up callbacks.
     */
    override fun onDown(event: MotionEvent): Boolean = true

    override fun onFling(
        event1: MotionEvent?,
        event2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean = false

    override fun onLongPress(event: MotionEvent) {
        fragment.isGestureActive = true
        fragment.viewModel.progressEnabled = false
    }

    override fun onScroll(
        event1: MotionEvent?,
        event2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean = false

    override fun onShowPress(event: MotionEvent) = Unit

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        val displayedChild = fragment.binding.storyFlipper.getDisplayedChild()
        // With screenWidth 1080, a tap at x=600 goes forward, while x=540 goes back because the
        // comparison is strict.
        if (event.x > fragment.screenWidth / 2) {
            fragment.showStory(displayedChild)
        } else {
            if (displayedChild != 0) {
                fragment.binding.storyFlipper.showPrevious()
                // Bars are resynced to the new index, and progress restarts at zero before the job
                // check below.
                val index = displayedChild - 1
                fragment.syncProgressBars(index)
                val viewModel = fragment.viewModel
                viewModel.progress = 0L
                viewModel.progressEnabled = true
                val progressViewModel = fragment.viewModel
                // Start the progress job only if none is running
                if (progressViewModel.progressJob == null) {
                    progressViewModel.progressJob = progressViewModel.updatingProgress()
                }
                fragment.resumeStory(0)
            } else {
                // There is no earlier child, so bar 0 is reset and the job is cancelled and
                // nulled, which lets a later check start a new one.
                fragment.binding.progress.setBarProgress(displayedChild, 0)
                val viewModel = fragment.viewModel
                viewModel.progressJob?.cancel()
                viewModel.progressJob = null
            }
        }
        // The flag is cleared after every handled tap, whichever branch ran.
        fragment.isGestureActive = false
        return true
    }
}
