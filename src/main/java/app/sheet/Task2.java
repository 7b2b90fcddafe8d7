/*
 * A no-argument action that callers run by calling execute.
 */
package app.sheet;

public interface Task2 {
    void execute();
}
