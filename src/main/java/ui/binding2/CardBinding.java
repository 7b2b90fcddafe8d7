/*
 * View binding whose root is a single card view; getRoot returns it, and no child views are bound.
 */
package ui.binding2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
   public final CardView rootView;

   public CardBinding(CardView rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
