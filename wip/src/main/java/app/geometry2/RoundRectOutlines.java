package app.geometry2;

import app.clicks.RoundRectFactory;

/**
 * Moved unchanged out of RoundRect (app/geometry2/RoundRect.java): its static block, which builds
 * a zero-size rect with the default corner radius through app.clicks.RoundRectFactory and drops
 * it. RoundRectFactory, CornerRadius.DEFAULT and CornerRadius.marker exist nowhere (RoundRect's
 * hashCode reads the CornerRadius object as INSTANCE). The block goes back when they compile.
 */
final class RoundRectOutlines {

    static {
        // CornerRadius is accessed before the zero-size rect with the default radius is built.
        // That rect is not stored, so this block matters only for what it runs once when the class
        // is loaded.
        int unused = CornerRadius.marker;
        RoundRectFactory.create(0.0f, 0.0f, 0.0f, 0.0f, CornerRadius.DEFAULT);
    }
}
