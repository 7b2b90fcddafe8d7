/*
 * Single refresh callback; BaseHost keeps one in its mutable listener field.
 */
package service.host;

public interface Refreshable {

    public void refresh();
}
