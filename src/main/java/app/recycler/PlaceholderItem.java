/*
 * Adapter item for a placeholder. It keeps a height alongside the diff strategy passed to
 * StatefulAdapter and has a bare view holder that only wraps a view.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderItem extends StatefulAdapter<PlaceholderItem.PlaceholderViewHolder> {

    public final int height;

    public PlaceholderItem(int height, int diffStrategy) {
        super(diffStrategy);
        this.height = height;
    }

    public static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

}
