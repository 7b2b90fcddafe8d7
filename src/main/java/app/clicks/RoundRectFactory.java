package app.clicks;

import app.geometry2.RoundRect;

/** Builds a RoundRect whose four corners share one radius. */
public final class RoundRectFactory {

    private RoundRectFactory() {
    }

    /** The radius is a packed CornerRadius value, used for every corner. */
    public static RoundRect create(float left, float top, float right, float bottom, long radius) {
        return new RoundRect(left, top, right, bottom, radius, radius, radius, radius);
    }
}
