/*
 * Gathers static string, hash and collection helpers alongside an analytics listener-set event.
 * The helpers share no state and can be called in any order.
 */
package app.util;

import java.util.List;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;

public final class TextUtils2 implements ListenerSet.Event<AnalyticsListener> {

    public TextUtils2(AnalyticsListener.EventTime event, int i, int i2) {
    }

    /**
     *  - Шаблон хэш-формулы: (hash + i) * i2
     */
    public static int hashCombine(String s, int i, int i2) {
        // Arithmetic wraps on int overflow. For example, s = "a" (hash 97), i = 1 and i2 = 31 give
        // (97 + 1) * 31 = 3038.
        return (s.hashCode() + i) * i2;
    }

    /**
     *  - Ёмкость Map для элементов List, не меньше заданной
     */
    public static int listCapacity(List list, int minimum) {
        // The result is never below minimum, even for an empty list.
        return RangesKt.coerceAtLeast(MapsKt.mapCapacity(list.size()), minimum);
    }

    /**
     * Первое поле виджета или null
     */
    public static Field firstFieldOrNull(WidgetData widgetData) {
        return CollectionsKt.firstOrNull(widgetData.getWidget().getFields());
    }

    /**
     * Склеивает строку, значение и суффикс
     */
    public static String concatWithAny(String s, Object o, String s2) {
        // StringBuilder appends a null o as the text "null".
        return new StringBuilder(s).append(o).append(s2).toString();
    }

    /**
     * Конкатенация двух строк
     */
    public static String concat(String s, String s2) {
        // A null operand also shows up as "null" in the result.
        return s + s2;
    }

    /**
     * The caller's builder is changed, and its whole content is returned, not only the appended
     * part. With sb holding "x=", i = 5 and c = ')', it returns "x=5)".
     */
    public static String appendIntChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Like appendIntChar, it leaves the appended text in the caller's builder.
     */
    public static String appendIntString(StringBuilder sb, int i, String s) {
        sb.append(i);
        sb.append(s);
        return sb.toString();
    }

    /**
     * Просто заворачивает строку в Builder
     */
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * Returns the builder rather than a string, so the caller can keep appending before calling
     * toString.
     */
    public static StringBuilder newBuilderWithLong(String s, long j, String s2) {
        return new StringBuilder(s).append(j).append(s2);
    }

    /**
     * Throws ClassCastException for any non-null value
     */
    public static void checkNull(Object param) {
        if (param != null) throw new ClassCastException();
    }

    @Override
    public void invoke(AnalyticsListener obj) {
        ((AnalyticsListener) obj).getClass();
    }

    /** appendIntChar under the name that the toString methods call. */
    public static String appendIntCharAndGet(StringBuilder sb, int i, char c) {
        return appendIntChar(sb, i, c);
    }
}
