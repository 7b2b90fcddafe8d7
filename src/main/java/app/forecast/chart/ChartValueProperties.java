/*
 * Holds layout values for a chart's value axis: pixel start, end and baseline, start and end
 * values as doubles, an axis cap width, a mark width offset and an anti-aliased Paint. Every value
 * is a Delegates.notNull property, so each must be assigned before it is read, and reading an
 * unset one throws IllegalStateException. Each getter finds its KProperty by position in
 * $$delegatedProperties.
 */
package app.forecast.chart;

import android.graphics.Paint;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class ChartValueProperties {
    public final ReadWriteProperty axisCapWidth$delegate = Delegates.INSTANCE.notNull();
    public final ReadWriteProperty baseline$delegate;
    public final ReadWriteProperty end$delegate;
    public final Paint paint;
    public final ReadWriteProperty start$delegate;
    public final ReadWriteProperty startValue$delegate = Delegates.INSTANCE.notNull();

    /**
     * The getters pass entries from this array by index, so its order must match the indexes they
     * use: 0 start, 1 end, 2 baseline, 3 startValue, 4 endValue, 5 axisCapWidth, 6
     * markWidthOffset.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ChartValueProperties.class, "start", "getStart$forecast_consensus_release()F", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ChartValueProperties.class, "end", "getEnd$forecast_consensus_release()F", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ChartValueProperties.class, "baseline", "getBaseline$forecast_consensus_release()F", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ChartValueProperties.class, "startValue", "getStartValue()D", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ChartValueProperties.class, "endValue", "getEndValue()D", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ChartValueProperties.class, "axisCapWidth", "getAxisCapWidth()F", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ChartValueProperties.class, "markWidthOffset", "getMarkWidthOffset()F", 0))};
    public final ReadWriteProperty endValue$delegate = Delegates.INSTANCE.notNull();
    public final ReadWriteProperty markWidthOffset$delegate = Delegates.INSTANCE.notNull();

    public ChartValueProperties() {
        Delegates delegates = Delegates.INSTANCE;
        this.start$delegate = delegates.notNull();
        this.end$delegate = delegates.notNull();
        this.baseline$delegate = delegates.notNull();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
    }

    public final float getStart() {
        return ((Number) this.start$delegate.getValue(this, $$delegatedProperties[0])).floatValue();
    }

    public final float getEnd() {
        return ((Number) this.end$delegate.getValue(this, $$delegatedProperties[1])).floatValue();
    }

    public final float getBaseline() {
        return ((Number) this.baseline$delegate.getValue(this, $$delegatedProperties[2])).floatValue();
    }
}
