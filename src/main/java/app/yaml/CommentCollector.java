/*
 * Gathers SnakeYAML comment events of chosen CommentTypes from a queue of pending parser events
 * into collected, as CommentItem objects in arrival order. nextEvent is the entry point: it
 * absorbs a given event and any queued events of those types, then returns the first event that is
 * not one of them.
 */
package app.yaml;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

import org.yaml.snakeyaml.comments.CommentType;
import org.yaml.snakeyaml.events.CommentEvent;
import org.yaml.snakeyaml.events.Event;

public final class CommentCollector {
    public ArrayList collected;
    public final Queue<Event> pending;
    public final CommentType[] commentTypes;

    public CommentCollector(ArrayBlockingQueue arrayBlockingQueue, CommentType... commentTypeArr) {
        this.pending = arrayBlockingQueue;
        this.commentTypes = commentTypeArr;
        this.collected = new ArrayList();
    }

    /**
     * Returns event unchanged, without touching the queue, when it is present and not a wanted
     * comment. Otherwise it stores the event, moves every leading wanted comment from the queue
     * into collected, and returns null to tell nextEvent to poll.
     */
    public Event collectLeadingComments(Event event) {
        Event event2;
        if (event != null) {
            if (!matchesCommentType(event)) {
                return event;
            }
            this.collected.add(new CommentItem((CommentEvent) event));
        }
        do {
            event2 = this.pending.peek();
            // peek leaves a non-matching event queued for nextEvent. matchesCommentType rejects
            // null, so an empty queue also ends the loop with null.
            if (matchesCommentType(event2)) {
                this.collected.add(new CommentItem((CommentEvent) this.pending.poll()));
            } else {
                return null;
            }
        } while (event2 != null);
        return null;
    }

    public Event nextEvent(Event event) {
        Event collectLeadingComments = collectLeadingComments(event);
        // poll gives null when the queue is empty, so the result is null once all events are
        // consumed.
        return collectLeadingComments == null ? (Event) this.pending.poll() : collectLeadingComments;
    }

    public boolean matchesCommentType(Event event) {
        if (event != null && event.is(Event.ID.Comment)) {
            // An empty commentTypes array matches nothing, so no event is ever collected.
            for (CommentType commentType : this.commentTypes) {
                if (((CommentEvent) event).getCommentType() == commentType) {
                    return true;
                }
            }
        }
        return false;
    }
}
