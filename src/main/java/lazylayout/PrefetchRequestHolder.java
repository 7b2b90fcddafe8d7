package lazylayout;

import androidx.activity.s_2;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

/**
 * Holds the pending prefetch request in snapshot state; it starts as null, meaning no request is
 * pending.
 */
public final class PrefetchRequestHolder {

    public final ParcelableSnapshotMutableState pendingRequest = s_2.N(null);

    public interface PrefetchHandle {
        void cancel();
    }

    /**
     * Callers keep the returned handle to cancel the prefetch later.
     */
    public interface PrefetchRequester {
        /**
         * Schedules prefetching of the item at [index].
         *
         * @param index      The position in the list to prefetch
         * @param constraint The measure constraints
         */
        PrefetchQueue.Handle requestPrefetch(int index, long constraint);
    }
}
