/*
 * Holds typed references to the views of the old lesson layout. bind looks up twelve children
 * under the root in a fixed order. Five of them (the player active, inactive, loading and shimmer
 * includes and itemVideo), plus the error include, are handed to their own binding's bind; the
 * rest are cast straight to their widget types. The first id not found stops the lookup with a
 * NullPointerException that names it. The constructor is public, so a binding can also be
 * assembled from views that have not been through these checks.
 */
package app.lesson.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import errors.ErrorBinding;
import inv.design.components.appbar.DesignCollapsingNavBarLayout;
import inv.player.presentation.view.AudioPanelView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_lesson_old}, the old lesson screen; LessonFragment builds it view by view.
 */
public final class LessonContentBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Built by ErrorBinding.bind from the child with id error.
   */
  public final ErrorBinding error;

  public final PlayerActiveBinding includePlayerActive;

  public final PlayerInactiveBinding includePlayerInactive;

  public final PlayerLoadingBinding includePlayerLoading;

  public final PlayerShimmerBinding includeShimmer;

  public final VideoItemBinding itemVideo;

  public final CardView lessonAudioCard;

  public final AudioPanelView lessonAudioPanel;

  public final LinearLayout lessonContentContainer;

  public final ViewPager2 lessonPager;

  public final TabLayout lessonTabLayout;

  /**
   * Bound from the id lesson_toolbar; the field name differs from the id.
   */
  public final DesignCollapsingNavBarLayout toolbarOld;

  /**
   * Stores each view as given, with no null checks. Only bind verifies that the views exist.
   */
  public LessonContentBinding(CoordinatorLayout rootView, ErrorBinding error, PlayerActiveBinding includePlayerActive, PlayerInactiveBinding includePlayerInactive, PlayerLoadingBinding includePlayerLoading, PlayerShimmerBinding includeShimmer, VideoItemBinding itemVideo, CardView lessonAudioCard, AudioPanelView lessonAudioPanel, LinearLayout lessonContentContainer, ViewPager2 lessonPager, TabLayout lessonTabLayout, DesignCollapsingNavBarLayout toolbarOld) {
    this.rootView = rootView;
    this.error = error;
    this.includePlayerActive = includePlayerActive;
    this.includePlayerInactive = includePlayerInactive;
    this.includePlayerLoading = includePlayerLoading;
    this.includeShimmer = includeShimmer;
    this.itemVideo = itemVideo;
    this.lessonAudioCard = lessonAudioCard;
    this.lessonAudioPanel = lessonAudioPanel;
    this.lessonContentContainer = lessonContentContainer;
    this.lessonPager = lessonPager;
    this.lessonTabLayout = lessonTabLayout;
    this.toolbarOld = toolbarOld;
  }

  @Override
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the CoordinatorLayout root of the layout, since the final cast fails
   * otherwise.
   */
  public static LessonContentBinding bind(View rootView) {
    int id;
    // Each lookup first records its id, so breaking out leaves id pointing at the view that was
    // missing.
    missingId: {
      id = R.id.error;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorBinding error = ErrorBinding.bind(errorView);

      id = R.id.include_player_active;
      View includePlayerActiveView = ViewBindings.findChildViewById(rootView, id);
      if (includePlayerActiveView == null) {
        break missingId;
      }
      // PlayerActiveBinding.bind runs as soon as its include is found and throws its own
      // NullPointerException if one of its five controls is missing. In that case the message
      // names an id inside the include, and the ids after this one are never checked.
      PlayerActiveBinding includePlayerActive = PlayerActiveBinding.bind(includePlayerActiveView);

      id = R.id.include_player_inactive;
      View includePlayerInactiveView = ViewBindings.findChildViewById(rootView, id);
      if (includePlayerInactiveView == null) {
        break missingId;
      }
      PlayerInactiveBinding includePlayerInactive = PlayerInactiveBinding.bind(includePlayerInactiveView);

      id = R.id.include_player_loading;
      View includePlayerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (includePlayerLoadingView == null) {
        break missingId;
      }
      PlayerLoadingBinding includePlayerLoading = PlayerLoadingBinding.bind(includePlayerLoadingView);

      id = R.id.include_shimmer;
      View includeShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (includeShimmerView == null) {
        break missingId;
      }
      PlayerShimmerBinding includeShimmer = PlayerShimmerBinding.bind(includeShimmerView);

      id = R.id.itemVideo;
      View itemVideoView = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoView == null) {
        break missingId;
      }
      VideoItemBinding itemVideo = VideoItemBinding.bind(itemVideoView);

      id = R.id.lessonAudioCard;
      // The cast to CardView throws a ClassCastException if the view with this id is another
      // widget type.
      CardView lessonAudioCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lessonAudioCard == null) {
        break missingId;
      }

      id = R.id.lesson_audio_panel;
      AudioPanelView lessonAudioPanel = (AudioPanelView) ViewBindings.findChildViewById(rootView, id);
      if (lessonAudioPanel == null) {
        break missingId;
      }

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

      // The toolbar is found by lesson_toolbar but kept as toolbarOld.
      id = R.id.lesson_toolbar;
      DesignCollapsingNavBarLayout toolbarOld = (DesignCollapsingNavBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarOld == null) {
        break missingId;
      }

      return new LessonContentBinding((CoordinatorLayout) rootView, error, includePlayerActive, includePlayerInactive, includePlayerLoading, includeShimmer, itemVideo, lessonAudioCard, lessonAudioPanel, lessonContentContainer, lessonPager, lessonTabLayout, toolbarOld);
    }
    // id still holds the id that failed. For example, a missing pager gives a message ending in
    // id/lesson_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
