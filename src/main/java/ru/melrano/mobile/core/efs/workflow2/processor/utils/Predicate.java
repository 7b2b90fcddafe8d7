/*
 * Single-method boolean test on one value, usable as a lambda target.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.utils;

public interface Predicate<T> {
    boolean apply(T t);
}
