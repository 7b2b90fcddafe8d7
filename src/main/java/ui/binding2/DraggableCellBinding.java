/*
 * View binding for a draggable cell layout, holding the cell as the root and its title text view;
 * getRoot returns the cell, and the title is reached through titleView.
 */
package ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.cell.draggable.DesignDraggableCell;

public final class DraggableCellBinding implements ViewBinding {

   public final DesignDraggableCell rootView;

   public final TextView titleView;

   public DraggableCellBinding(DesignDraggableCell rootView, TextView titleView) {

      this.rootView = rootView;

      this.titleView = titleView;
   }

   @Override
   public final View getRoot() {

      return this.rootView;
   }

}
