/*
 * Looks up the textbook screen's views under its root by id and bundles them into one immutable
 * holder. bind checks each required view in a fixed order, wraps the error view in its own binding
 * and pairs the app bar with the toolbar. The first missing id ends the search and is reported by
 * its resource name. The constructor does no checks, so callers that build it directly must pass
 * real views.
 */
package app.lesson.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding3.MultiViewBinding;

import errors.ErrorBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_textbook}: the toolbar is a shared binding whose primary view
 * is the app bar holding it and whose secondary view is the toolbar itself.
 */
public final class TextbookBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout contentView;

  public final ErrorBinding error;

  public final MultiViewBinding toolbar;

  public final ImageView tutorialImageBackground;

  public final RecyclerView tutorialMainList;

  public TextbookBinding(ConstraintLayout rootView, FrameLayout contentView, ErrorBinding error,
                         MultiViewBinding toolbar, ImageView tutorialImageBackground,
                         RecyclerView tutorialMainList) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.error = error;
    this.toolbar = toolbar;
    this.tutorialImageBackground = tutorialImageBackground;
    this.tutorialMainList = tutorialMainList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static TextbookBinding bind(View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. id always holds the
    // last id tried, so if app_bar exists but content_container does not, the message names
    // content_container.
    missingId: {
      id = R.id.app_bar;
      // A view found under this id but of another class throws ClassCastException here rather than
      // reaching the missing-id path.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // The error view is bound as soon as it is found, before the remaining lookups, so a later
      // missing view discards this binding.
      ErrorBinding bindingError = ErrorBinding.bind(error);

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tutorial_image_background;
      ImageView tutorialImageBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageBackground == null) {
        break missingId;
      }

      id = R.id.tutorial_main_list;
      RecyclerView tutorialMainList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialMainList == null) {
        break missingId;
      }

      // Class id 0: the app bar, a LinearLayout, is the toolbar binding's root.
      return new TextbookBinding((ConstraintLayout) rootView, contentView, bindingError,
          new MultiViewBinding(appBar, toolbar, null, 0), tutorialImageBackground, tutorialMainList);
    }
    // Only the first missing view in lookup order is reported, and getResourceName gives its
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
