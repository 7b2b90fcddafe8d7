package inv.feature.stories.impl.presentation.fragment

import app.events.EventSink
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to EventSink.onCodedEvent, which takes the campaign id and position first and the story
 * id last.
 */
internal class LikeStorySender(eventSink: EventSink) :
    Function3<String, Int, Int, Unit> {
    private val receiver: Any = eventSink

    override fun invoke(p1: String, p2: Int, p3: Int) {
        (receiver as EventSink).onStoryLikeClick(p1, p2, p3)
    }
}
