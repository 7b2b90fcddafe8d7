package app.inject;

/**
 * A provider that makes what it hands out; the clocks' providers are such factories.
 */
public interface Factory<T> extends Provider2<T> {
}
