package app.dismiss;

/**
 * Interface for all objects that can "dismiss" themselves.
 */
public interface Dismissible {
    // Closes the dismissible object
    void dismiss();
}
