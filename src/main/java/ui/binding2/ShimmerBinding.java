/*
 * View binding for a shimmer layout: the shimmer frame is the root that getRoot returns, and
 * shimmerContent holds the content view passed alongside it.
 */
package ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements ViewBinding {

   public final ShimmerFrameLayout rootView;

   public final View shimmerContent;

   public ShimmerBinding(ShimmerFrameLayout rootView, View shimmerContent) {

      this.rootView = rootView;

      this.shimmerContent = shimmerContent;
   }

   @Override
   public final View getRoot() {

      return this.rootView;
   }

}
