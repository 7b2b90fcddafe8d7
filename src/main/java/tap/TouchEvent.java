package tap;

/**
 * Where one pointer was at a moment of a touch gesture, and when the gesture began.
 */
public final class TouchEvent {
    public final float x;
    public final float y;
    public final long startTime;
    public final long eventTime;

    public TouchEvent(float x, float y, long startTime, long eventTime) {
        this.x = x;
        this.y = y;
        this.startTime = startTime;
        this.eventTime = eventTime;
    }
}
