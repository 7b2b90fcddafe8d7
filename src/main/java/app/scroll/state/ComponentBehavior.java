package app.scroll.state;

import app.hash.ModelMapper;

import kotlin.time.Duration;

public final class ComponentBehavior {

    /**
     * Holds a kotlin Duration in its packed long form. Equality, hashing and text must go through
     * Duration's helpers rather than plain long operations.
     */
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
        if (!Duration.equals_impl0(duration, other.duration)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Duration.hashCode_impl(duration);
    }

    @Override
    public final String toString() {
        // Prints the Duration form, e.g. "ComponentBehavior(time=1.5s)".
        return ModelMapper.concat("ComponentBehavior(time=", Duration.toString_impl(duration), ")");
    }
}
