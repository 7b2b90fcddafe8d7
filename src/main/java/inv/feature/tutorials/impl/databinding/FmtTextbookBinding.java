/*
 * Builds and holds the views of the fmt_textbook layout, whose root is a ConstraintLayout. inflate
 * creates the tree and hands its root to bind, which finds the four children by id and stores
 * them. If a child is absent, bind throws a NullPointerException naming the first id it could not
 * find, in the order the lookups run. getRoot returns the root that bind received, cast to
 * ConstraintLayout.
 */
package inv.feature.tutorials.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_textbook}.
 */
public final class FmtTextbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View because the binding uses nothing beyond View for it, so any view type
   * with this id satisfies bind.
   */
  @NonNull
  public final View error;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView tutorialImageBackground;

  @NonNull
  public final RecyclerView tutorialMainList;

  private FmtTextbookBinding(@NonNull ConstraintLayout rootView, @NonNull View error, @NonNull MaterialToolbar toolbar, @NonNull ImageView tutorialImageBackground, @NonNull RecyclerView tutorialMainList) {
    this.rootView = rootView;
    this.error = error;
    this.toolbar = toolbar;
    this.tutorialImageBackground = tutorialImageBackground;
    this.tutorialMainList = tutorialMainList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtTextbookBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtTextbookBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup sets id before searching, so when the block is left early, id names the view
    // that was not found. For example, if toolbar is absent, id is R.id.toolbar and the exception
    // names it.
    missingId: {
      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tutorial_image_background;
      ImageView tutorialImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageBackground == null) {
        break missingId;
      }

      id = R.id.tutorial_main_list;
      RecyclerView tutorialMainList = ViewBindings.findChildViewById(rootView, id);
      if (tutorialMainList == null) {
        break missingId;
      }

      // Each child is found before this cast, so a root that is not a ConstraintLayout throws a
      // ClassCastException only when every id exists.
      return new FmtTextbookBinding((ConstraintLayout) rootView, error, toolbar, tutorialImageBackground, tutorialMainList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
