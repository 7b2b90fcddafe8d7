/*
 * Binds an existing view with a ShimmerFrameLayout root and one image child, shimmer_back,
 * checking for that child before anything else. There is no inflate, so the caller must already
 * hold the view.
 */
package inv.feature.tutorials.article.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code article_shimmer}, included in fragment_article as
 * {@code shimmer_article}.
 */
public final class ArticleShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView shimmerBack;

  private ArticleShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ImageView shimmerBack) {
    this.rootView = rootView;
    this.shimmerBack = shimmerBack;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleShimmerBinding bind(@NonNull View rootView) {
    // With a single child, no labeled block is needed: the one failed lookup throws at once.
    int id = R.id.shimmer_back;
    ImageView shimmerBack = ViewBindings.findChildViewById(rootView, id);
    if (shimmerBack == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root's type is not checked until this cast, so a root of any other type throws
    // ClassCastException even with shimmer_back present.
    return new ArticleShimmerBinding((ShimmerFrameLayout) rootView, shimmerBack);
  }
}
