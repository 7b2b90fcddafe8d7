/*
 * Callback for a click on a list item, receiving the clicked view and its item.
 */
package app.recycler;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, Object item);

}
