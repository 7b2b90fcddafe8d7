/*
 * Wraps the fragment_article screen. Its FrameLayout root holds an app bar with a collapsing
 * toolbar, the article body list, a scroll-up button and three included sub-layouts for the error
 * cell, the header and the shimmer. inflate builds the tree and hands it to bind, which resolves
 * the eight children in declaration order. For each include, bind first finds the included root by
 * its include id and then delegates to that layout's own bind, keeping the nested binding instead
 * of the bare view. The first failure at either level aborts the whole bind.
 */
package inv.feature.tutorials.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import inv.coreui.databinding.CoreuiCellErrorBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_article}.
 */
public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView articleBody;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds a nested binding rather than a view, so callers reach the error cell's parts through its
   * fields.
   */
  @NonNull
  public final CoreuiCellErrorBinding error;

  @NonNull
  public final ArticleHeaderBinding header;

  @NonNull
  public final FloatingActionButton scrollUpButton;

  @NonNull
  public final ArticleShimmerBinding shimmerArticle;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentArticleBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView articleBody, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoreuiCellErrorBinding error, @NonNull ArticleHeaderBinding header, @NonNull FloatingActionButton scrollUpButton, @NonNull ArticleShimmerBinding shimmerArticle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.articleBody = articleBody;
    this.collapsingToolbar = collapsingToolbar;
    this.error = error;
    this.header = header;
    this.scrollUpButton = scrollUpButton;
    this.shimmerArticle = shimmerArticle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root takes the parent's layout params. A
    // true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.article_body;
      RecyclerView articleBody = ViewBindings.findChildViewById(rootView, id);
      if (articleBody == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // The nested bind runs at once, so whatever CoreuiCellErrorBinding.bind raises for the error
      // cell propagates out of here before the header, scroll button, shimmer and toolbar are
      // checked.
      CoreuiCellErrorBinding binding_error = CoreuiCellErrorBinding.bind(error);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // ArticleHeaderBinding.bind casts the header root to LinearLayout and requires image and
      // title inside it. If either is absent, the NullPointerException names that inner id, not
      // header.
      ArticleHeaderBinding binding_header = ArticleHeaderBinding.bind(header);

      id = R.id.scroll_up_button;
      FloatingActionButton scrollUpButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollUpButton == null) {
        break missingId;
      }

      id = R.id.shimmer_article;
      View shimmerArticle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerArticle == null) {
        break missingId;
      }
      // Likewise, ArticleShimmerBinding.bind needs a ShimmerFrameLayout root containing
      // shimmer_back.
      ArticleShimmerBinding binding_shimmerArticle = ArticleShimmerBinding.bind(shimmerArticle);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup and nested bind has succeeded by now; only the cast of the root to
      // FrameLayout can still fail.
      return new FragmentArticleBinding((FrameLayout) rootView, appBarLayout, articleBody, collapsingToolbar, binding_error, binding_header, scrollUpButton, binding_shimmerArticle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
