/*
 * Factory whose get builds a new ElapsedRealtimeClock on every call, while the nested holder keeps
 * one shared provider instance.
 */
package app.clock;

import app.inject.Factory;

public final class ElapsedRealtimeProvider implements Factory {

    @Override
    public Object get() {
        return new ElapsedRealtimeClock();
    }

    public static final class ElapsedRealtimeHolder {

        public static final ElapsedRealtimeProvider instance = new ElapsedRealtimeProvider();
    }
}
