/*
 * View binding whose root is a single RecyclerView, exposed through the public recyclerView field.
 */
package app.binding6;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerViewHolder implements ViewBinding {
   public final RecyclerView recyclerView;

   public RecyclerViewHolder(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return this.recyclerView;
   }
}
