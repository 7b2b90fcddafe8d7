/*
 * Turns touches on a story fragment into slide navigation on TutorialViewModel2. gestureDetector
 * acts only on events passed to it. A tap on the left half of the display goes back and one on the
 * right half goes forward. Every press also stops the slide timer by clearing isTimerPending.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.sbercmsservice.impl.presentation.story

import android.content.res.Resources
import android.view.GestureDetector
import android.view.MotionEvent
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import tutorials.viewmodel.TutorialViewModel2

class GestureHandlerDelegate<F : BaseScopeFragment>(fragment: F) : FragmentDelegate<F>(fragment) {

    // Resolved from the fragment's view model store within the delegate's scope
    internal val viewModel: TutorialViewModel2 by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            TutorialViewModel2::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    /**
     * This is the whole display's width, not the view's. With 1080 px the split is at 540, so a
     * tap at x=400 goes back.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels

    val gestureDetector = GestureDetector(
        fragment.context,
        object : GestureDetector.OnGestureListener {
            override fun onShowPress(event: MotionEvent) = Unit

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                if (event.x < screenWidth / 2) {
                    viewModel.goToPreviousSlide()
                } else {
                    // False marks a tap-driven advance, unlike the timer's true.
                    viewModel.goToNextSlide(false)
                }
                return true
            }

            override fun onDown(event: MotionEvent): Boolean {
                // Every gesture starts here, so any touch halts time accrual in the tick loop.
                // Returning true reports the down event as consumed.
                viewModel.isTimerPending = false
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ) = false

            override fun onLongPress(event: MotionEvent) = Unit

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float,
            ) = false
        }
    )
}
