/*
 * Binds the story pager layout, whose root is a FrameLayout. inflate builds the view tree and
 * passes its root to bind, which finds the error view, exit control, pager, progress bar and white
 * filter by id. bind returns only when all five are present and otherwise throws a
 * NullPointerException naming the first absent one.
 */
package inv.feature.stories.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import inv.design.view.errors.DesignErrorWithButtonView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code stories_fmt_story_pager}.
 */
public final class StoriesFmtStoryPagerBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DesignErrorWithButtonView errorView;

  @NonNull
  public final View exit;

  @NonNull
  public final ViewPager2 storiesPager;

  @NonNull
  public final ProgressBar storyProgress;

  /**
   * Plain View, so any view class with the id white_filter binds.
   */
  @NonNull
  public final View whiteFilter;

  private StoriesFmtStoryPagerBinding(@NonNull FrameLayout rootView, @NonNull DesignErrorWithButtonView errorView, @NonNull View exit, @NonNull ViewPager2 storiesPager, @NonNull ProgressBar storyProgress, @NonNull View whiteFilter) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.exit = exit;
    this.storiesPager = storiesPager;
    this.storyProgress = storyProgress;
    this.whiteFilter = whiteFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesFmtStoryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesFmtStoryPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; addView below attaches it
    // when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.stories_fmt_story_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesFmtStoryPagerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // id is set before each search: with error_view present and exit absent, the break leaves id
    // at R.id.exit, and the message names exit.
    missingId: {
      id = R.id.error_view;
      DesignErrorWithButtonView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.exit;
      View exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.stories_pager;
      ViewPager2 storiesPager = ViewBindings.findChildViewById(rootView, id);
      if (storiesPager == null) {
        break missingId;
      }

      id = R.id.story_progress;
      ProgressBar storyProgress = ViewBindings.findChildViewById(rootView, id);
      if (storyProgress == null) {
        break missingId;
      }

      id = R.id.white_filter;
      View whiteFilter = ViewBindings.findChildViewById(rootView, id);
      if (whiteFilter == null) {
        break missingId;
      }

      return new StoriesFmtStoryPagerBinding((FrameLayout) rootView, errorView, exit, storiesPager, storyProgress, whiteFilter);
    }
    // getResourceName converts the stored int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
