/*
 * Single-method callback told of a change, with a boolean animate flag.
 */
package app.feedback;

public interface ChangeListener {

    void onChanged(boolean animate);

}
