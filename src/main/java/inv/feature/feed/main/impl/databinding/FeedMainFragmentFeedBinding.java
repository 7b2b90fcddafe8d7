/*
 * Binds the main feed layout's four child views, under a CoordinatorLayout root, to typed fields.
 * bind looks them up by id in a fixed order and throws on the first one absent, so a returned
 * binding holds all four. inflate only inflates the layout and passes its root to bind.
 */
package inv.feature.feed.main.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.feature.feed.main.impl.presentation.util.FeedAppBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code feed_main_fragment_feed}.
 */
public final class FeedMainFragmentFeedBinding implements ViewBinding {
  /**
   * Cast from the root passed to bind; a layout whose root is not a CoordinatorLayout makes bind
   * throw ClassCastException after all lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FeedAppBarLayout header;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FeedMainFragmentFeedBinding(@NonNull CoordinatorLayout rootView, @NonNull FeedAppBarLayout header, @NonNull ProgressBar progress, @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.header = header;
    this.progress = progress;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedMainFragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedMainFragmentFeedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens in the next step when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_main_fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedMainFragmentFeedBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Breaking out leaves id on the view that was not found; a layout without swipe_refresh throws
    // only after header, progress and recycler were found.
    missingId: {
      id = R.id.header;
      FeedAppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FeedMainFragmentFeedBinding((CoordinatorLayout) rootView, header, progress, recycler, swipeRefresh);
    }
    // The message carries the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
