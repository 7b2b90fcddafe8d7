/*
 * Common contract for the list row factories: each creates one RecyclerView view holder from an
 * inflater and the parent list.
 */
package app.resource.ui;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface ResourceViewFactory {

	RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent);
}
