/*
 * Immutable value for one rotary scroll: vertical and horizontal scroll amounts in pixels plus an
 * uptime in milliseconds, with field-wise equals, hashCode and toString.
 */
package app.ui.rotary;

public final class RotaryScrollEvent {
    public final float horizontalScrollPixels;
    public final long uptimeMillis;
    public final float verticalScrollPixels;

    /**
     * The parameters take vertical first, then horizontal, which is the reverse of the order the
     * fields are declared in.
     */
    public RotaryScrollEvent(float verticalScrollPixels, float horizontalScrollPixels, long uptimeMillis) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof RotaryScrollEvent)) {
            return false;
        }
        RotaryScrollEvent rotaryScrollEvent = (RotaryScrollEvent) obj;
        return rotaryScrollEvent.verticalScrollPixels == this.verticalScrollPixels && rotaryScrollEvent.horizontalScrollPixels == this.horizontalScrollPixels && rotaryScrollEvent.uptimeMillis == this.uptimeMillis;
    }

    public final int hashCode() {
        // The hash folds vertical, then horizontal, then uptime, with multiplier 31. For
        // RotaryScrollEvent(0f, 0f, 7L) both Float hashes are 0, which gives 7.
        return Long.hashCode(this.uptimeMillis) + (Float.hashCode(this.verticalScrollPixels) * 31 + Float.hashCode(this.horizontalScrollPixels)) * 31;
    }

    public final String toString() {
        return "RotaryScrollEvent(verticalScrollPixels=" + this.verticalScrollPixels + ",horizontalScrollPixels=" + this.horizontalScrollPixels + ",uptimeMillis=" + this.uptimeMillis + ')';
    }
}
