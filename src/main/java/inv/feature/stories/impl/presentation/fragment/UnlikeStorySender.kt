package inv.feature.stories.impl.presentation.fragment

import app.events.EventSink
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to EventSink.onStoryUnlikeClick. The base name and signature must match invoke's
 * call.
 */
internal class UnlikeStorySender(eventSink: EventSink) :
    FunctionReferenceImpl(3, eventSink, EventSink::class.java, "onStoryUnlikeClick", "onStoryUnlikeClick(Ljava/lang/String;II)V", 0),
    Function3<String, Int, Int, Unit> {
    override fun invoke(p1: String, p2: Int, p3: Int) {
        (receiver as EventSink).onStoryUnlikeClick(p1, p2, p3)
    }
}
