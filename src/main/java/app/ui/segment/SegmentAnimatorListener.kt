package app.ui.segment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** An animator listener that runs the builder's end callback when the animation ends. */
class SegmentAnimatorListener(private val builder: SegmentListenerBuilder) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        builder.onEnd?.onStop()
    }
}
