/*
 * Narrows ResultRepository so that the current value has the same type as the list elements.
 */
package app.repository;

public interface ListResultRepository<T> extends ResultRepository<T, T> {
}
