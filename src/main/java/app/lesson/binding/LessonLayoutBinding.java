/*
 * Holds typed references to the views of the redesigned lesson layout, filled by bind from the
 * root view. bind checks nine ids in order: the app bar and collapsing toolbar, then the error,
 * shimmer and lesson content includes, each handed to its own binding's bind, then the container,
 * pager, tab layout and toolbar, each cast to its widget type. The first id that is not found ends
 * the lookup with a NullPointerException naming it.
 */
package app.lesson.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import databinding.LessonContentBinding;
import errors.ErrorBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_lesson}, the redesigned lesson screen.
 */
public final class LessonLayoutBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ErrorBinding error;

  public final PlayerShimmerBinding includeShimmer;

  /**
   * This type comes from the databinding import, which shadows the same-named class in this
   * package.
   */
  public final LessonContentBinding lessonContent;

  public final LinearLayout lessonContentContainer;

  public final ViewPager2 lessonPager;

  public final TabLayout lessonTabLayout;

  public final MaterialToolbar toolbar;

  /**
   * Stores each view unchecked; bind is the path that verifies every view exists.
   */
  public LessonLayoutBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, ErrorBinding error, PlayerShimmerBinding includeShimmer, LessonContentBinding lessonContent, LinearLayout lessonContentContainer, ViewPager2 lessonPager, TabLayout lessonTabLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.error = error;
    this.includeShimmer = includeShimmer;
    this.lessonContent = lessonContent;
    this.lessonContentContainer = lessonContentContainer;
    this.lessonPager = lessonPager;
    this.lessonTabLayout = lessonTabLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's CoordinatorLayout root, or the cast at construction throws.
   */
  public static LessonLayoutBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.error;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorBinding error = ErrorBinding.bind(errorView);

      id = R.id.include_shimmer;
      View includeShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (includeShimmerView == null) {
        break missingId;
      }
      PlayerShimmerBinding includeShimmer = PlayerShimmerBinding.bind(includeShimmerView);

      id = R.id.lesson_content;
      View lessonContentView = ViewBindings.findChildViewById(rootView, id);
      if (lessonContentView == null) {
        break missingId;
      }
      // This nested bind runs before the container, pager, tab layout and toolbar are checked. A
      // view missing inside the lesson_content include therefore fails there first, with that
      // binding's own message.
      LessonContentBinding lessonContent = LessonContentBinding.bind(lessonContentView);

      id = R.id.lesson_content_container;
      LinearLayout lessonContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lessonContentContainer == null) {
        break missingId;
      }

      id = R.id.lesson_pager;
      ViewPager2 lessonPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (lessonPager == null) {
        break missingId;
      }

      id = R.id.lesson_tab_layout;
      TabLayout lessonTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (lessonTabLayout == null) {
        break missingId;
      }

      // The Material toolbar is looked up by the plain id toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast to CoordinatorLayout throws a ClassCastException for
      // any other root type.
      return new LessonLayoutBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbar, error, includeShimmer, lessonContent, lessonContentContainer, lessonPager, lessonTabLayout, toolbar);
    }
    // id still holds the id that failed, so a missing tab layout yields a message ending in
    // id/lesson_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
