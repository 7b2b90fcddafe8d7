package app.callback2;

public interface ResultSource {
    Object getValue();

    default void requireOverride() {
        throw new RuntimeException("Must be overridden in child class");
    }
}
