package app.inject;

/**
 * Hands out an instance of T each time get is called.
 */
public interface Provider2<T> {
    T get();
}
