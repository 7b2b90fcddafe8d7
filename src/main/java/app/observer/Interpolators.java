package app.observer;

public final class Interpolators {
    /**
     * Shared single instance. AppBarOffsetListener uses it to ease its colour fraction.
     */
    public static final a4.c_2 INTERPOLATOR = new a4.c_2();
}
