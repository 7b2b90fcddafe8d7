/*
 * Gives the promo app bar's views to its owner as typed fields: a background image, title and
 * subtitle, a shimmer wrapper, an expandable text block and the toolbar. All fields are final and
 * set only by the constructor, which stores its arguments without checking them.
 */
package app.binding.views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The views of layout {@code design_promo_app_bar_layout}, as DesignPromoCollapsingAppBarLayout
 * looks them up. The collapsing toolbar is the layout's root.
 */
public final class PromoViewBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Declared separately from rootView although both are CollapsingToolbarLayout. The class keeps
   * whatever two views it is given and never relates them to each other.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ShimmerFrameLayout expandableShimmer;

  @NonNull
  public final LinearLayout expandableText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments map to fields strictly by position, with no lookups or checks.
   */
  public PromoViewBinding(@NonNull CollapsingToolbarLayout rootView, @NonNull ImageView backgroundImage, @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ShimmerFrameLayout expandableShimmer, @NonNull LinearLayout expandableText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.collapsingToolbar = collapsingToolbar;
    this.expandableShimmer = expandableShimmer;
    this.expandableText = expandableText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }
}
