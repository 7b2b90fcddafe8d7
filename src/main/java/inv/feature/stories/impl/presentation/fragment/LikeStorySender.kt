package inv.feature.stories.impl.presentation.fragment

import app.events.EventSink

/**
 * Bound reference to EventSink.onCodedEvent, which takes the campaign id and position first and the story
 * id last.
 */
internal class LikeStorySender(private val eventSink: EventSink) : Function3<String, Int, Int, Unit> {
    override fun invoke(p1: String, p2: Int, p3: Int) {
        eventSink.onCodedEvent(p2, p3, p1)
    }
}
