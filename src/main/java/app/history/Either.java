/*
 * A two-case value holder: a result is either a Left or a Right, each exposing its value through a
 * public final field.
 */
package app.history;

public abstract class Either<A, B> {
    public static final class Left<A, B> extends Either<A, B> {
        public final A value;

        public Left(A value) {
            this.value = value;
        }
    }

    public static final class Right<A, B> extends Either<A, B> {
        public final B value;

        public Right(Integer b) {
            this.value = (B) b;
        }
    }
}
