/*
 * Base view holder whose subclasses fill their row from a ListItem through bind.
 */
package ui.calendarpicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemHolder extends RecyclerView.ViewHolder {
    public abstract  void bind(ListItem item);
     public BaseItemHolder(View itemView) {
        super(itemView);
    }
}
