package app.ui.segment

import loading.StopCallback

/** Collects the callbacks of a [SegmentAnimatorListener] before it is built; only the end is used. */
class SegmentListenerBuilder {
    @JvmField
    var onEnd: StopCallback? = null
}
