/*
 * Shows a description and an error together; the description may be null.
 */
package app.feedback;

public interface MessageSink {

    void show(String description, String error);

}
