/*
 * Narrows ResultRepository so that the current value is a set of T.
 */
package app.repository;

import java.util.Set;

public interface SetResultRepository<T> extends ResultRepository<T, Set<? extends T>> {
}
