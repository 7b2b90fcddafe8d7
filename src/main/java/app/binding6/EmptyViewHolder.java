/*
 * View binding whose root is a RaldaNexEmptyView, exposed through the public rootView field.
 */
package app.binding6;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import inv.feature.raldanex.presentation.customview.RaldaNexEmptyView;

public final class EmptyViewHolder implements ViewBinding {
   public final RaldaNexEmptyView rootView;

   public EmptyViewHolder(RaldaNexEmptyView rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
