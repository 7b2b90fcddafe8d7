package app.livedata;

import androidx.lifecycle.Observer;

import inv.core.android.livedata.SingleLiveEvent;

/**
 * Observer wrapper that forwards a value to the delegate only while the event is pending, consuming it.
 */
public final class SingleEventObserver implements Observer {

    public final SingleLiveEvent mSingleEvent;
    public final Observer mDelegate;

    public SingleEventObserver(SingleLiveEvent singleEvent, Observer delegate) {
        mSingleEvent = singleEvent;
        mDelegate = delegate;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object t) {
        // compareAndSet clears pending atomically, so one value reaches the delegate per pending
        // event and later changes are dropped until pending is set again.
        if (mSingleEvent.getPending().compareAndSet(true, false)) {
            mDelegate.onChanged(t);
        }
    }
}
