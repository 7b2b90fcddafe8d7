/*
 * Keeps one integer state and pushes it to a set of OnStateChanged observers. Subscribing sends
 * the current state straight away, and every later setState call sends the new value to each
 * registered observer.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.state;

import java.util.HashSet;
import java.util.Set;

import ru.melrano.mobile.core.efs.workflow2.processor.Observable;

public class StateImpl implements State, Observable<OnStateChanged> {
    /**
     * Holds the constant 0; the constructor still takes its starting state from the caller.
     */
    public static final int DEFAULT_STATE = 0;
    private int mState;
    /**
     * A HashSet, so an observer added twice is stored once and the order in which observers are
     * called is not defined.
     */
    private Set<OnStateChanged> mOnStateChanged;

    public StateImpl(int state) {
        mState = state;
        mOnStateChanged = new HashSet<>();
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void setState(int state) {
        // Observers are called even when the new state equals the old one.
        mState = state;

        if (mOnStateChanged != null) {
            for (OnStateChanged observer : mOnStateChanged) {
                observer.onChanged(mState);
            }
        }
    }

    @Override
    public OnStateChanged subscribe(OnStateChanged observer) {
        // The observer gets the current state before it is added, so a late subscriber never
        // misses the present value.
        observer.onChanged(mState);
        mOnStateChanged.add(observer);
        return observer;
    }

    @Override
    public void unsubscribe(OnStateChanged observer) {
        mOnStateChanged.remove(observer);
    }
}
