/*
 * Binds the daily research list layout: the error panel, the paged list, its shimmer and the
 * toolbar. The static inflate methods build the layout and hand its root to bind. bind finds the
 * four children by id under the root and either returns a binding holding all of them or throws,
 * naming the first one it could not find.
 */
package inv.feature.infoservice.research.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import inv.design.view.errors.ErrorWithRefreshView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_research_daily_list}.
 */
public final class FmtResearchDailyListBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to it; a layout with another root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorWithRefreshView error;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final MaterialToolbar toolbar;

  private FmtResearchDailyListBinding(@NonNull LinearLayout rootView, @NonNull ErrorWithRefreshView error, @NonNull RecyclerView list, @NonNull ShimmerFrameLayout shimmer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.error = error;
    this.list = list;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtResearchDailyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtResearchDailyListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater make the root's layout params for that parent
    // without adding it. addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fmt_research_daily_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtResearchDailyListBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Leaving this block by break skips the return and reaches the throw; if, say, shimmer is
    // missing, id already holds R.id.shimmer.
    missingId: {
      id = R.id.error;
      ErrorWithRefreshView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      return new FmtResearchDailyListBinding((LinearLayout) rootView, error, list, shimmer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException whose message carries the id's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
