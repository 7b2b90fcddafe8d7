/*
 * Binds the main feed app bar layout: a CollapsingToolbarLayout root with two ImageViews and a
 * MaterialToolbar. Both inflate overloads go through bind, which checks menuIcon, navigationIcon
 * and toolbar in that order and throws a NullPointerException naming the first one absent. The
 * constructor here is public, so code can also build an instance from views it found itself,
 * bypassing bind's checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code feed_main_appbar}.
 */
public final class FeedMainAppbarBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  /**
   * Same instance as rootView, because the root doubles as the collapsing toolbar.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final MaterialToolbar toolbar;

  public FeedMainAppbarBinding(@NonNull CollapsingToolbarLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView menuIcon, @NonNull ImageView navigationIcon, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.menuIcon = menuIcon;
    this.navigationIcon = navigationIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedMainAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedMainAppbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attach stays false, and the conditional addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.feed_main_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedMainAppbarBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.navigationIcon;
      ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException here if the root is some other ViewGroup.
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView;
      return new FeedMainAppbarBinding(collapsingToolbar, collapsingToolbar, menuIcon, navigationIcon, toolbar);
    }
    // Example: a layout without menuIcon breaks at the first step, so the message names
    // R.id.menuIcon and the other two ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
