package helpers;

import java.util.ArrayList;

import app.efs.predicate.Predicate2;

import kotlin.jvm.functions.Function1;

/**
 * List helpers for Java callers.
 */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    /**
     * A new list of what mapper gives for each item, in order.
     */
    public static <T, R> ArrayList<R> map(Iterable<? extends T> items, Function1<? super T, ? extends R> mapper) {
        ArrayList<R> result = new ArrayList<>();
        for (T item : items) {
            result.add(mapper.invoke(item));
        }
        return result;
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isNullOrEmpty(java.util.Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(java.util.Collection<?> items) {
        return items == null || items.isEmpty();
    }

    /** The first item that predicate accepts, or null when none does or items is null. */
    public static Object findFirst(Iterable<?> items, Predicate2 predicate) {
        if (items == null) {
            return null;
        }
        for (Object item : items) {
            if (predicate.apply(item)) {
                return item;
            }
        }
        return null;
    }
}
