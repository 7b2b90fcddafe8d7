package inv.feature.stories.impl.presentation.fragment

import app.events.EventSink
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to EventSink.onStoryUndislikeClick. The name and signature passed to the base
 * must match invoke.
 */
internal class UndislikeStorySender(eventSink: EventSink) :
    FunctionReferenceImpl(3, eventSink, EventSink::class.java, "onStoryUndislikeClick", "onStoryUndislikeClick(Ljava/lang/String;II)V", 0),
    Function3<String, Int, Int, Unit> {
    override fun invoke(p1: String, p2: Int, p3: Int) {
        (receiver as EventSink).onStoryUndislikeClick(p1, p2, p3)
    }
}
