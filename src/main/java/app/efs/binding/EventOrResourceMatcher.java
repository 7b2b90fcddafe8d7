/*
 * Tests a target against an expected string, reading the event name when kind is 0 and the
 * resource value for any other kind.
 */
package app.efs.binding;

import app.efs.predicate.Predicate2;
import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

public final class EventOrResourceMatcher implements Predicate2 {

    public final int kind;
    public final String expected;

    public EventOrResourceMatcher(String expected, int kind) {
        this.kind = kind;
        this.expected = expected;
    }

    @Override
    public boolean apply(Object target) {
        // The target is cast to match kind, so passing the other object type throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                Event event = (Event) target;
                return expected.equals(event.getName());
            }
            default: {
                EfsResource resource = (EfsResource) target;
                return expected.equals(resource.getValue());
            }
        }
    }
}
