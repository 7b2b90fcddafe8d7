/*
 * Wraps the fragment_article_list screen: a LinearLayout root with a toolbar, a horizontal scroll
 * view, a chip group of labels, the article list, a shimmer placeholder and an included error
 * cell. inflate builds the tree and passes it to bind, which resolves six children in a fixed
 * order and stops at the first one missing. The error cell is found as a plain view and then
 * handed to CoreuiCellErrorBinding.bind, so callers get a nested binding for it.
 */
package inv.feature.tutorials.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import android.widget.HorizontalScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import inv.coreui.databinding.CoreuiCellErrorBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_article_list}.
 */
public final class FragmentArticleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView articleList;

  @NonNull
  public final HorizontalScrollView chipsScrollView;

  // The layout holds a ru.pellalor.nova.components.editable.DesignSeekBarField; typed here by the supertype that the build compiles.
  @NonNull
  public final CoreuiCellErrorBinding errorView;

  @NonNull
  public final ChipGroup labels;

  @NonNull
  public final ShimmerFrameLayout shimmers;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentArticleListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView articleList, @NonNull HorizontalScrollView chipsScrollView, @NonNull CoreuiCellErrorBinding errorView, @NonNull ChipGroup labels, @NonNull ShimmerFrameLayout shimmers, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.articleList = articleList;
    this.chipsScrollView = chipsScrollView;
    this.errorView = errorView;
    this.labels = labels;
    this.shimmers = shimmers;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take the parent's layout
    // params. Attaching happens only through addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleListBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.article_list;
      RecyclerView articleList = ViewBindings.findChildViewById(rootView, id);
      if (articleList == null) {
        break missingId;
      }

      id = R.id.chips_scroll_view;
      HorizontalScrollView chipsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipsScrollView == null) {
        break missingId;
      }

      id = R.id.error_view;
      // Only the included root is found here. Its inner views are bound by
      // CoreuiCellErrorBinding.bind next, and whatever that call raises leaves bind before labels,
      // shimmers or toolbar are checked.
      View errorViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorViewRoot == null) {
        break missingId;
      }
      CoreuiCellErrorBinding errorView = CoreuiCellErrorBinding.bind(errorViewRoot);

      id = R.id.labels;
      ChipGroup labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.shimmers;
      // Looked up by its concrete type, so a view with the shimmers id that is not a
      // ShimmerFrameLayout fails with ClassCastException at this assignment rather than with a
      // missing-view message.
      ShimmerFrameLayout shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All six children exist at this point; the remaining risk is the LinearLayout cast of the
      // root.
      return new FragmentArticleListBinding((LinearLayout) rootView, articleList, chipsScrollView, errorView, labels, shimmers, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
