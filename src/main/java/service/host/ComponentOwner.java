/*
 * Single-method contract for anything that can hand out a ComponentProvider.
 */
package service.host;

public interface ComponentOwner {

    public ComponentProvider getComponentProvider();
}
