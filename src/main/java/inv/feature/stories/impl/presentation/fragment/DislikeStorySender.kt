package inv.feature.stories.impl.presentation.fragment

import app.events.EventSink
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to EventSink.onStoryDislikeClick. The name and signature given to the base must
 * match the call in invoke.
 */
internal class DislikeStorySender(eventSink: EventSink) :
    FunctionReferenceImpl(3, eventSink, EventSink::class.java, "onStoryDislikeClick", "onStoryDislikeClick(Ljava/lang/String;II)V", 0),
    Function3<String, Int, Int, Unit> {
    override fun invoke(p1: String, p2: Int, p3: Int) {
        (receiver as EventSink).onStoryDislikeClick(p1, p2, p3)
    }
}
