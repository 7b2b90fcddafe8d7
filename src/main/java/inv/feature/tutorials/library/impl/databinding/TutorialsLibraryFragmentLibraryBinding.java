/*
 * Binds the tutorials_library_fragment_library layout, whose LinearLayout root holds an error
 * cell, a content list, a shimmer placeholder and a toolbar. inflate builds the tree and passes
 * its root to bind. bind finds each child by id, stopping at the first absent one with a
 * NullPointerException that names it. Two of the children are not stored as views: the error cell
 * is wrapped in its own binding, and the shimmer view in a holder object.
 */
package inv.feature.tutorials.library.impl.databinding;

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
import databinding.ContentPreviewShimmerViewHolder;
import inv.coreui.databinding.CoreuiCellErrorBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code tutorials_library_fragment_library}.
 */
public final class TutorialsLibraryFragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding over an included layout, not a view. Its views are reached through
   * this object, and its root is the view found under error_library.
   */
  @NonNull
  public final CoreuiCellErrorBinding errorLibrary;

  @NonNull
  public final RecyclerView libraryContent;

  @NonNull
  public final ContentPreviewShimmerViewHolder shimmerContent;

  @NonNull
  public final MaterialToolbar toolbarLibrary;

  private TutorialsLibraryFragmentLibraryBinding(@NonNull LinearLayout rootView, @NonNull CoreuiCellErrorBinding errorLibrary, @NonNull RecyclerView libraryContent, @NonNull ContentPreviewShimmerViewHolder shimmerContent, @NonNull MaterialToolbar toolbarLibrary) {
    this.rootView = rootView;
    this.errorLibrary = errorLibrary;
    this.libraryContent = libraryContent;
    this.shimmerContent = shimmerContent;
    this.toolbarLibrary = toolbarLibrary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialsLibraryFragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialsLibraryFragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorials_library_fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialsLibraryFragmentLibraryBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.error_library;
      View errorLibrary = ViewBindings.findChildViewById(rootView, id);
      if (errorLibrary == null) {
        break missingId;
      }
      // The included layout's own bind runs right after its root is found. It applies that
      // binding's own checks to the included views, before the lookups that follow here run.
      CoreuiCellErrorBinding binding_errorLibrary = CoreuiCellErrorBinding.bind(errorLibrary);

      id = R.id.library_content;
      RecyclerView libraryContent = ViewBindings.findChildViewById(rootView, id);
      if (libraryContent == null) {
        break missingId;
      }

      id = R.id.shimmer_content;
      View shimmerContent = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContent == null) {
        break missingId;
      }
      // The view under shimmer_content must be a ShimmerFrameLayout: the cast throws a
      // ClassCastException otherwise. The holder is built from it instead of a generated binding.
      ContentPreviewShimmerViewHolder binding_shimmerContent = new ContentPreviewShimmerViewHolder((ShimmerFrameLayout) shimmerContent);

      id = R.id.toolbar_library;
      MaterialToolbar toolbarLibrary = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLibrary == null) {
        break missingId;
      }

      // The field takes the wrapped objects from the steps above, not the raw views found for
      // error_library and shimmer_content.
      return new TutorialsLibraryFragmentLibraryBinding((LinearLayout) rootView, binding_errorLibrary, libraryContent, binding_shimmerContent, toolbarLibrary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
