/*
 * View binding for a shimmer placeholder in two layouts. In variant 0 the root is a
 * ConstraintLayout holding the shimmer and a FrameLayout as content. In variant 1 the root is the
 * shimmer itself, with an ImageView as content.
 */
package app.binding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerHolder implements ViewBinding {
   // Which layout this binding was created for; selects the root view.
   public final int variant;
   public final View rootView;
   public final ShimmerFrameLayout shimmer;
   public final View content;

   /**
    * Variant 1 stores rootView, yet getRoot returns shimmer for it instead.
    */
   public ShimmerHolder(ShimmerFrameLayout shimmer, View rootView, ImageView content) {
      this.variant = 1;
      this.shimmer = shimmer;
      this.rootView = rootView;
      this.content = content;
   }

   public ShimmerHolder(ConstraintLayout rootView, ShimmerFrameLayout shimmer, FrameLayout content) {
      this.variant = 0;
      this.rootView = rootView;
      this.shimmer = shimmer;
      this.content = content;
   }

   @Override
   public final View getRoot() {
      switch (this.variant) {
         case 0:
            // The cast relies on the variant-0 constructor having stored a ConstraintLayout.
            return (ConstraintLayout) this.rootView;
         default:
            return this.shimmer;
      }
   }
}
