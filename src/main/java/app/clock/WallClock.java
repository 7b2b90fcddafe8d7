/*
 * Reads epoch milliseconds from the system wall clock, which can jump when the device time
 * changes.
 */
package app.clock;

public final class WallClock implements Clock2 {

    public WallClock() {
    }

    @Override
    public long currentMillis() {
        return System.currentTimeMillis();
    }
}
