/*
 * Decides whether a new value counts as the same as the previous one, which lets callers skip an
 * update when it returns true.
 */
package snapshot;

public interface EquivalencePolicy<T> {
    boolean equivalent(T previous, T current);
}
