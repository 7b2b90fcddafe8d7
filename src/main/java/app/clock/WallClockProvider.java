/*
 * Factory whose get returns a new WallClock on every call, while the nested holder keeps one
 * shared provider instance.
 */
package app.clock;

import app.inject.Factory;

public final class WallClockProvider implements Factory {

    @Override
    public Object get() {
        return new WallClock();
    }

    public static final class WallClockHolder {
        public static final WallClockProvider instance = new WallClockProvider();
    }
}
