/*
 * Replays a stream of paging events into a local model so it can be reproduced later. onEvent
 * applies each insert, drop or load state event to the page deque, the two placeholder counts and
 * a load states tracker. snapshotEvents turns that model back into a short event list: one refresh
 * insert when pages are loaded, otherwise separate load state updates. No locking is done here, so
 * calls to the two methods must not overlap.
 */
package app.paging;

import androidx.paging.LoadType;
import androidx.paging.PageEvent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class PagingEventState<T> {

    /**
     * Currently loaded pages, kept in sync with the received page events.
     */
    public final ArrayDeque<LoadedPage<T>> pages = new ArrayDeque<>();

    /**
     * Tracks the source and mediator load states reported by the received events.
     */
    public final LoadStatesTracker pageStates = new LoadStatesTracker();

    /**
     * Placeholders before the currently loaded data, as given by the received events
     */
    public int placeholdersBefore;

    /**
     * Placeholders after the currently loaded data, as given by the received events
     */
    public int placeholdersAfter;

    public PagingEventState() {}

    /**
     * Clears {@link #pages}, loads the pages of a refresh insert and resets
     * {@link #placeholdersBefore} and {@link #placeholdersAfter}.
     */
    private void performRefresh(PageEvent.Insert<T> result) {
        pageStates.setCombinedLoadStates(result.e);
        // Clearing before adding keeps pages from an earlier generation out of the deque after a
        // refresh.
        pages.clear();
        placeholdersAfter = result.d;
        placeholdersBefore = result.c;
        pages.addAll(result.b);
    }

    /**
     * Prepend pages arrive in list order, so they are pushed to the front from last to first: for
     * pages [A, B] and deque [C], B goes first giving [B, C], then A giving [A, B, C].
     */
    private void performPrepend(PageEvent.Insert<T> result) {
        pageStates.setCombinedLoadStates(result.e);
        placeholdersBefore = result.c;
        Iterator iterator = RangesKt.downTo(result.b.size() - 1, 0).iterator();
        while (iterator.hasNext()) {
            pages.addFirst((LoadedPage<T>) result.b.get(((IntIterator) iterator).nextInt()));
        }
    }

    /**
     * Append leaves placeholdersBefore alone, only replaces the count after, and adds pages at the
     * end in their given order.
     */
    private void performAppend(PageEvent.Insert<T> result) {
        pageStates.setCombinedLoadStates(result.e);
        placeholdersAfter = result.d;
        pages.addAll(result.b);
    }

    public final void onEvent(PageEvent<T> event) {
        if (event instanceof PageEvent.Insert) {
            PageEvent.Insert<T> i = (PageEvent.Insert<T>) event;
            // Each insert handler updates the tracker's combined states before changing pages or
            // placeholders.
            switch (i.a) {
                case REFRESH:
                    performRefresh(i);
                    break;
                case PREPEND:
                    performPrepend(i);
                    break;
                case APPEND:
                    performAppend(i);
                    break;
            }
        } else if (event instanceof PageEvent.a_2) {
            PageEvent.a_2 i = (PageEvent.a_2) event;
            // The state for this load type is reset with flag false, the flag snapshotEvents uses
            // for source states, before the switch, so it happens even when the REFRESH case then
            // throws.
            pageStates.updateState(i.a, false, LoadState.NotLoading.DEFAULT);
            switch (i.a) {
                case REFRESH:
                    throw new IllegalArgumentException("Page drop type must be prepend or append");
                case PREPEND:
                    // The placeholder count on the dropped side is replaced by i.d, not adjusted
                    // by the dropped size.
                    placeholdersBefore = i.d;
                    // Removes as many front pages as i.b() returns; if that exceeds the pages
                    // held, removeFirst throws NoSuchElementException.
                    int prependCount = i.b();
                    for (int j = 0; j < prependCount; j++) {
                        pages.removeFirst();
                    }
                    break;
                case APPEND:
                    placeholdersAfter = i.d;
                    // Same as prepend but from the back; removeLast throws NoSuchElementException
                    // if the deque runs out.
                    int appendCount = i.b();
                    for (int j = 0; j < appendCount; j++) {
                        pages.removeLast();
                    }
                    break;
            }
        } else if (event instanceof PageEvent.b_2) {
            PageEvent.b_2 i = (PageEvent.b_2) event;
            // A load state event only reaches the tracker; pages and placeholders stay as they
            // are.
            pageStates.updateState(i.a, i.b, i.c);
        }
    }

    /**
     * Returns events that rebuild the current state: one refresh insert of all loaded pages, or,
     * when no pages are loaded, the source and mediator load state updates that need reporting.
     */
    public final ArrayList<PageEvent<T>> snapshotEvents() {
        ArrayList<PageEvent<T>> output = new ArrayList<>();

        // With pages loaded, the one insert carries the combined load states, so no separate state
        // events are added in this branch.
        if (!pages.isEmpty()) {
            // Copies the deque into a list so the event does not share the live deque that later
            // events keep changing.
            List<LoadedPage<T>> pages = CollectionsKt.toList(this.pages);
            PageEvent.Insert<Object> companion = PageEvent.Insert.f;
            output.add(
                    new PageEvent.Insert<>(
                            LoadType.REFRESH,
                            pages,
                            placeholdersBefore,
                            placeholdersAfter,
                            pageStates.computeCombinedLoadStates()
                    )
            );
        } else {
            LoadStates sourceStates = pageStates.sourceStates;
            LoadState sourceRefresh = sourceStates.refresh;
            // Each of the six states is checked by the same static test with its flag, false for
            // source and true for mediator, and only those it accepts become events, in the order
            // refresh, prepend, append.
            if (PageEvent.b_2.a_2.a(sourceRefresh, false)) {
                output.add(
                        new PageEvent.b_2(
                                LoadType.REFRESH, false, sourceRefresh
                        )
                );
            }
            LoadState sourcePrepend = sourceStates.prepend;
            if (PageEvent.b_2.a_2.a(sourcePrepend, false)) {
                output.add(new PageEvent.b_2(LoadType.PREPEND, false, sourcePrepend));
            }
            LoadState sourceAppend = sourceStates.append;
            if (PageEvent.b_2.a_2.a(sourceAppend, false)) {
                output.add(new PageEvent.b_2(LoadType.APPEND, false, sourceAppend));
            }

            LoadStates mediatorStates = pageStates.mediatorStates;
            // With no mediator states, only source updates can be produced; if the test rejects
            // all of them the result is an empty list.
            if (mediatorStates != null) {
                LoadState mediatorRefresh = mediatorStates.refresh;
                if (PageEvent.b_2.a_2.a(mediatorRefresh, true)) {
                    output.add(new PageEvent.b_2(LoadType.REFRESH, true, mediatorRefresh));
                }
                LoadState mediatorPrepend = mediatorStates.prepend;
                if (PageEvent.b_2.a_2.a(mediatorPrepend, true)) {
                    output.add(new PageEvent.b_2(LoadType.PREPEND, true, mediatorPrepend));
                }
                LoadState mediatorAppend = mediatorStates.append;
                if (PageEvent.b_2.a_2.a(mediatorAppend, true)) {
                    output.add(new PageEvent.b_2(LoadType.APPEND, true, mediatorAppend));
                }
            }
        }
        return output;
    }

}
