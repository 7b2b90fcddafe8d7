/*
 * Value holder for one long duration: equality, hash and text all come from that single field.
 */
package app.scroll.state;
import app.hash.ModelMapper;

public final class ComponentBehavior {

    public final long duration;

    public ComponentBehavior(long time) {
        this.duration = time;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ComponentBehavior)) {
            return false;
        }
        ComponentBehavior other = (ComponentBehavior) object;
        if (duration != other.duration) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so a duration of 5000 hashes to
        // 5000.
        return Long.hashCode(duration);
    }

    @Override
    public final String toString() {
        // Prints the raw Duration value (Java cannot call its formatter).
        return "ComponentBehavior(time=" + duration + ")";
    }
}
