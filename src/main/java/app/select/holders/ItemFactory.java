/*
 * Declares the one creation method that each select row factory implements to give a list a new
 * view holder.
 */
package app.select.holders;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemFactory<T extends RecyclerView.ViewHolder> {
  RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, RecyclerView recyclerView);
}
