/*
 * Wires a paging helper from a DiffUtil item callback and a list update callback. A
 * ListChangeForwarder relays positional changes from this controller to updateCallback. The
 * androidx.paging.a_2 instance is built from this controller, that forwarder and the worker
 * dispatcher, and its state flow is exposed as pagingState.
 */
package app.paging;

import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;

@SuppressWarnings("unchecked")
public final class DiffPagingController<T> {


    public final androidx.recyclerview.widget.s_2.e<T> diffCallback;
    public final androidx.recyclerview.widget.d0_2 updateCallback;
    public final ListChangeForwarder listUpdateForwarder;
    public final androidx.paging.a_2 pager;
    public final CoroutineDispatcher dispatcher;
    public final AtomicInteger retryCount;
    public boolean refreshPending = false;
    public final MutableStateFlow pagingState;


    public DiffPagingController(
            androidx.recyclerview.widget.s_2.e diffCallback,
            androidx.recyclerview.widget.b_2 updateCallback,
            CoroutineDispatcher workerDispatcher,
            CoroutineDispatcher mainDispatcher
    ) {
        this.diffCallback = diffCallback;
        this.updateCallback = updateCallback;
        // Only the main dispatcher is kept here; the worker dispatcher goes solely to the pager.
        dispatcher = mainDispatcher;
        // Must exist before the pager, whose constructor takes it.
        listUpdateForwarder = new ListChangeForwarder(this);
        pager = new androidx.paging.a_2(this, listUpdateForwarder, workerDispatcher);
        retryCount = new AtomicInteger(0);
        // Shares the pager's flow object itself, so values set through either reference are seen
        // by both.
        pagingState = pager.i;
    }

}
