/*
 * View binding whose root is a single RaldaNexPropertyCell, exposed through the public rootView
 * field.
 */
package app.binding6;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import inv.feature.raldanex.presentation.customview.RaldaNexPropertyCell;

public final class PropertyCellHolder implements ViewBinding {
   public final RaldaNexPropertyCell rootView;

   public PropertyCellHolder(RaldaNexPropertyCell rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
