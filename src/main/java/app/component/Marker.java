/*
 * Declares an interface with no methods, constants or supertypes of its own.
 */
package app.component;

public interface Marker {
}
