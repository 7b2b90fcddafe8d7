package io.reactivex.internal.util;

import functions.Predicate;
import streams.Subscriber;

/**
 * An array-backed and linked-list structure that resembles an ArrayList
 * that can grow without the need to copy arrays and thus simplifying the
 * implementation.
 * @param <T> the value type
 */
public final class a_2<T> {

    /** The first link array; slots 0-3 hold values, slot 4 links to the next array. */
    public final Object[] a = new Object[5];

    /** The last link array, where new values are appended. */
    public Object[] b = a;

    /** The number of values already stored in the last link array. */
    public int c;

    /**
     * Appends a value to the list, growing the list if necessary.
     * @param value the value to append
     */
    public final void b(final T value) {
        // c counts the values already in the last array, from 0 to 4. The link slot is never used
        // for a value.
        int idx = this.c;
        // The last array is full when c reaches 4, which is the length 5 minus the link slot. For
        // example, the fifth value goes to slot 0 of a new array that is linked from slot 4 of the
        // full one, and c becomes 1.
        if (idx == this.a.length - 1) {
            Object[] temp = new Object[this.a.length];
            temp[0] = value;
            // The link is written before b moves, so the chain starting at a stays connected.
            this.b[idx] = temp;
            this.b = temp;
            idx = 1;
        } else {
            this.b[idx] = value;
            idx += 1;
        }
        this.c = idx;
    }

    /**
     * Iterates over the list and calls {@code consumer.test()}
     * with each non-empty slot until the test returns true.
     * @param consumer the predicate that receives each non-null value of the list and returns
     * true to stop the iteration
     */
    public final void c(final a_3<? super T> consumer) {
        Object[] length = this.a;
        int x = this.a.length - 1;
        while (length != null) {
            for (int i = 0; i < x; i += 1) {
                Object o = length[i];
                // Slots after the last value are null, so the first null ends the walk. A null
                // value appended to the list would hide every value after it.
                if (o == null) {
                    break;
                }
                if (consumer.test((T) o)) {
                    return;
                }
            }
            // Slot x holds the next array, or null after the last array.
            length = (Object[]) length[x];
        }
    }

    /**
     * Delivers the stored values and notifications to the subscriber.
     * @return true once a completion or error notification was delivered
     */
    public final <U> boolean a(final Subscriber<? super U> consumer) {
        Object[] current = this.a;
        while (current != null) {
            final int len = current.length - 1;
            for (int i = 0; i < len; i += 1) {
                Object o = current[i];
                if (o == null) {
                    break;
                }
                // A completion or error ends delivery. Values stored after it are never delivered.
                if (o == NotificationLite.COMPLETE) {
                    consumer.onComplete();
                    return true;
                }
                if (o instanceof NotificationLite.ErrorNotification) {
                    final NotificationLite.ErrorNotification notification = (NotificationLite.ErrorNotification) o;
                    consumer.onError(notification.a);
                    return true;
                }
                if (o instanceof NotificationLite.SubscriptionNotification) {
                    final NotificationLite.SubscriptionNotification notification = (NotificationLite.SubscriptionNotification) o;
                    consumer.onSubscribe(null);
                } else {
                    consumer.onNext((U) o);
                }
            }
            current = (Object[]) current[current.length - 1];
        }
        return false;
    }

    public interface a_3<T> extends Predicate<T> {

        @Override
        boolean test(T value);
    }
}
