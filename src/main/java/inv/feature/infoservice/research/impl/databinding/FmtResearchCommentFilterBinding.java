/*
 * Holds the views of the comment-filter layout, a FrameLayout root with one RecyclerView named
 * recycler; inflate creates the layout and bind looks the list up by id.
 */
package inv.feature.infoservice.research.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_research_comment_filter}.
 */
public final class FmtResearchCommentFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private FmtResearchCommentFilterBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtResearchCommentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtResearchCommentFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that the inflated root itself is passed to
    // bind.
    View root = inflater.inflate(R.layout.fmt_research_comment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtResearchCommentFilterBinding bind(@NonNull View rootView) {
    // Checked despite @NonNull, since Java callers can still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
    if (recycler == null) {
      // The message names the view literally instead of resolving its resource name.
      throw new NullPointerException("Missing required view with ID: recycler");
    }
    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new FmtResearchCommentFilterBinding((FrameLayout) rootView, recycler);
  }
}
