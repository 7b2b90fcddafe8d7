/*
 * Empty abstract class that declares no members for subclasses to inherit.
 */
package app.view.base;

public abstract class AbstractBase {
}
