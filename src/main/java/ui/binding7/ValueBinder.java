/*
 * Adds a type parameter to Binder and declares no members of its own.
 */
package ui.binding7;

import binding.Binder;

public interface ValueBinder<T> extends Binder {
}
