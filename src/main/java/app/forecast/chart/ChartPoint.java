/*
 * Holds a chart position as a plain x, a pivot pair, and a y backed by Kotlin's Delegates.notNull.
 * Reading y before it is assigned therefore throws IllegalStateException rather than returning 0.
 */
package app.forecast.chart;

import androidx.activity.f_2;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class ChartPoint {

    public float x;
    public final ReadWriteProperty y$delegate;

    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{f_2.l(ChartPoint.class, "y", "getY()F", 0)};

    public float pivotX;

    public float pivotY;

    public ChartPoint() {
        ReadWriteProperty notNull = Delegates.INSTANCE.notNull();
        this.y$delegate = notNull;
    }

    public final float getY() {
        return ((Number) this.y$delegate.getValue(this, $$delegatedProperties[0])).floatValue();
    }
}
