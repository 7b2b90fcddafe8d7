/*
 * Binds tutorials_library_fragment_favorite: a LinearLayout root with an included error view, a
 * RecyclerView, a shimmer title and a toolbar. inflate creates the tree and passes its root to
 * bind. bind finds each child in a fixed order and wraps the error view's root in an ErrorBinding.
 * Only after every lookup succeeds does it build the object, so no field is null. The constructor
 * is private, so bind is the only way to get an instance.
 */
package databinding;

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
import errors.ErrorBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code tutorials_library_fragment_favorite}.
 */
public final class TutorialsLibraryFragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final RecyclerView favoriteList;

  @NonNull
  public final ShimmerFrameLayout shimmerTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: every instance comes out of bind, after all four lookups have passed.
   */
  private TutorialsLibraryFragmentFavoriteBinding(@NonNull LinearLayout rootView, @NonNull ErrorBinding errorView, @NonNull RecyclerView favoriteList, @NonNull ShimmerFrameLayout shimmerTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.favoriteList = favoriteList;
    this.shimmerTitle = shimmerTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialsLibraryFragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialsLibraryFragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root rather than the parent. Attaching is done by
    // hand below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.tutorials_library_fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialsLibraryFragmentFavoriteBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.error_view;
      View errorViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorViewRoot == null) {
        break missingId;
      }
      // The error view is bound as soon as it is found, before the other lookups. If a later
      // lookup fails, this ErrorBinding is dropped and only the later id is reported.
      ErrorBinding errorView = ErrorBinding.bind(errorViewRoot);

      id = R.id.favorite_list;
      RecyclerView favoriteList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteList == null) {
        break missingId;
      }

      id = R.id.shimmer_title;
      ShimmerFrameLayout shimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a LinearLayout.
      return new TutorialsLibraryFragmentFavoriteBinding((LinearLayout) rootView, errorView, favoriteList, shimmerTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
