/*
 * Receives list insertions, removals and changes as position and count.
 */
package app.paging;

public interface ListChangeCallback {

    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onChanged(int i, int i2);

}
