/*
 * Tells the decoration which positions are headers and binds them.
 */
package chat;

import android.view.View;

public interface StickyHeaderProvider {
    boolean isHeader(int index);

    void bindHeader(View view, int index);

    int getHeaderPositionForItem(int index);
}
