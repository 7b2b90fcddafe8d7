/*
 * Action that ties an event id to the listener that handles it, under action id
 * LISTEN_EVENT_ACTION_ID. Both values are required, so a null argument fails in the constructor.
 * doEvent passes its Bundle straight to the listener.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy;

import android.os.Bundle;

public final class ListenEventAction implements Action {
    private final String mEventId;
    private final OnEventListener mOnEventListener;

    public ListenEventAction(String eventId, OnEventListener onEventListener) {
        if (eventId == null) {
            throw new NullPointerException();
        }
        mEventId = eventId;
        if (onEventListener == null) {
            throw new NullPointerException();
        }
        mOnEventListener = onEventListener;
    }

    public void doEvent(Bundle args) {
        mOnEventListener.onEvent(args);
    }

    @Override
    public int getActionId() {
        return Actions.LISTEN_EVENT_ACTION_ID;
    }

    public String getEventId() {
        return mEventId;
    }


    public interface OnEventListener {
        void onEvent(Bundle args);
    }
}
