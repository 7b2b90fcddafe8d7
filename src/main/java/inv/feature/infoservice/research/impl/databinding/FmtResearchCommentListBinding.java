/*
 * Gives typed, non-null access to the views of the research comment list layout. inflate creates
 * the layout without attaching it, adds it to the parent when asked, then passes its root to bind.
 * bind finds each of the seven child views by id and keeps them in final fields. It throws on the
 * first child it cannot find, so a binding is never built with a null view.
 */
package inv.feature.infoservice.research.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import inv.design.view.errors.ErrorWithRefreshView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_research_comment_list}.
 */
public final class FmtResearchCommentListBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the root to LinearLayout, so the layout
   * must start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorWithRefreshView error;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TextView searchSrcText;

  @NonNull
  public final View searchView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, once every lookup has found its view.
   */
  private FmtResearchCommentListBinding(@NonNull LinearLayout rootView, @NonNull ErrorWithRefreshView error, @NonNull RecyclerView recycler, @NonNull ImageView searchButton, @NonNull TextView searchSrcText, @NonNull View searchView, @NonNull ShimmerFrameLayout shimmer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.error = error;
    this.recycler = recycler;
    this.searchButton = searchButton;
    this.searchSrcText = searchSrcText;
    this.searchView = searchView;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtResearchCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtResearchCommentListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can make the root's layout params. Attaching is
    // done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fmt_research_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtResearchCommentListBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The lookups run in a fixed order, and each sets id before searching, so a miss breaks out
    // past the return with id naming that view. For example, in a layout whose recycler is gone,
    // error is found, id is left at R.id.recycler, and the throw names recycler rather than any
    // later missing view.
    missingId: {
      id = R.id.error;
      ErrorWithRefreshView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_src_text;
      TextView searchSrcText = ViewBindings.findChildViewById(rootView, id);
      if (searchSrcText == null) {
        break missingId;
      }

      id = R.id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FmtResearchCommentListBinding((LinearLayout) rootView, error, recycler, searchButton, searchSrcText, searchView, shimmer, toolbar);
    }
    // getResourceName turns the integer id into its full package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
