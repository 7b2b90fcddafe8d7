/*
 * Holds the inflated PIN dot item view for PinDotsAdapter to bind.
 */
package app.pin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PinViewHolder extends RecyclerView.ViewHolder {

    public final View itemView;

    public PinViewHolder(View view) {
        super(view);
        this.itemView = view;
    }
}
