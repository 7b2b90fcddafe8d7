/*
 * Static helpers for null-tolerant emptiness checks, shallow list copies and element-wise mapping
 * of lists and map values; none of them changes its input.
 */
package ru.pellalor.platform.clickstream.utils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {

    // region common
    private CollectionUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Walks the whole iterable, so a null result means either no elements or a null last element.
     */
    @Nullable
    public static <T> T lastOrNull(final Iterable<? extends T> elements) {
        if (elements == null) {
            return null;
        }
        T last = null;
        Iterator<? extends T> iterator = elements.iterator();
        while (iterator.hasNext()) {
            last = iterator.next();
        }
        return last;
    }

    /**
     * Unlike wrapListSafe, a null input gives null rather than an empty list; both copy only the
     * references.
     */
    public static <T> List<T> wrapList(final List<T> list) {
        return list != null ? new ArrayList<>(list) : null;
    }

    public static <T> List<T> wrapListSafe(List<T> list) {
        List<T> wrappedList = new ArrayList<>();
        if (list != null) {
            wrappedList.addAll(list);
        }
        return wrappedList;
    }
    // endregion

    // region collection
    public static <T> boolean isEmpty(@Nullable Collection<T> col) {
        return col == null || col.isEmpty();
    }

    public static <T> boolean isNotEmpty(@Nullable Collection<T> col) {
        return !isEmpty(col);
    }

    /** The first element, or null when the list is null or empty. */
    @Nullable
    public static <T> T first(@Nullable List<T> list) {
        return isEmpty(list) ? null : list.get(0);
    }

    /**
     * A null source list throws NullPointerException from the for-each loop.
     */
    public static <F, T> List<T> transform(List<F> from, TransformFunction<F, T> transformFunction) {
        ArrayList<T> transformedList = new ArrayList<>();
        for (F item : from) {
            transformedList.add(transformFunction.apply(item));
        }
        return transformedList;
    }
    // endregion

    // region map
    public static <K, V> boolean isEmpty(@Nullable Map<K, V> map) {
        return map == null || map.isEmpty();
    }

    public static <K, V> boolean isNotEmpty(@Nullable Map<K, V> map) {
        return !isEmpty(map);
    }

    /**
     * LinkedHashMap keeps the source map's iteration order in the result.
     */
    public static <K, V1, V2> Map<K, V2> transform(Map<K, V1> map, TransformFunction<V1, V2> transformFunction) {
        Map<K, V2> transformed = new LinkedHashMap<>();
        for (Map.Entry<K, V1> entry : map.entrySet()) {
            transformed.put(entry.getKey(), transformFunction.apply(entry.getValue()));
        }
        return transformed;
    }
    // endregion

    public interface TransformFunction<F, T> {
        T apply(F input);
    }
}
