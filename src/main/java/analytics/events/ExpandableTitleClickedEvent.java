/*
 * Immutable analytics event recording whether an expandable title is expanded. Equality, hashing
 * and text form all derive from that one boolean, so two events with the same flag are
 * interchangeable as set members or map keys.
 */
package analytics.events;

public final class ExpandableTitleClickedEvent implements AnalyticsEvent2 {
    public final boolean expanded;

    public ExpandableTitleClickedEvent(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpandableTitleClickedEvent)) {
            return false;
        }
        ExpandableTitleClickedEvent expandableTitleClickedEvent = (ExpandableTitleClickedEvent) other;
        if (this.expanded == expandableTitleClickedEvent.expanded) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.expanded ? 1 : 0;
        // The ternary leaves hash unchanged, so true gives 1 and false gives 0, which keeps
        // hashing consistent with equals.
        return hash != 0 ? 1 : hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExpandableTitleClicked(expanded=");
        sb.append(this.expanded);
        sb.append(")");
        return sb.toString();
    }
}
