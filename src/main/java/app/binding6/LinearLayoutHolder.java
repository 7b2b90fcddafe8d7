/*
 * View binding over a ViewGroup root whose declared type depends on the variant: 0 means
 * LinearLayout, and any other value means InstrumentCardView. bind always builds variant 0 and
 * casts the view, so passing anything other than a LinearLayout throws ClassCastException.
 */
package app.binding6;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import inv.design.view.card.InstrumentCardView;

public final class LinearLayoutHolder implements ViewBinding {
   // Which layout this binding was created for; selects the root view type.
   public final int variant;
   public final ViewGroup rootView;

   public LinearLayoutHolder(ViewGroup group, int variant) {
      this.variant = variant;
      this.rootView = group;
   }

   public static LinearLayoutHolder bind(View view) {
      return new LinearLayoutHolder((LinearLayout) view, 0);
   }

   @Override
   public final View getRoot() {
      int variant = this.variant;
      ViewGroup rootView = this.rootView;
      switch (variant) {
         case 0:
            return (LinearLayout) rootView;
         default:
            // Throws ClassCastException if a non-zero variant was built around another kind of
            // ViewGroup.
            return (InstrumentCardView) rootView;
      }
   }
}
