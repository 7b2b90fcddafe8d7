/*
 * Declares a start name and an end name to be read.
 */
package constraint.state;

public interface ReferenceNames {
    String getStartName();

    String getEndName();
}
