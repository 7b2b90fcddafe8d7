/*
 * Binds a lesson screen's LinearLayout root with a header frame, a toolbar title and subtitle, an
 * audio card and panel, and four included layouts. bind resolves each child by id in a fixed
 * order. For each include, it finds the included root and passes it to that layout's own binding
 * class's bind, so the nested bindings are built in the same pass. Any absent id ends the lookup,
 * and a NullPointerException names it. The class offers only bind and the constructor, so the
 * layout must already be inflated before bind is called.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lesson.binding.PlayerActiveBinding;
import app.lesson.binding.PlayerInactiveBinding;
import app.lesson.binding.PlayerLoadingBinding;
import app.lesson.binding.VideoItemBinding;
import inv.player.presentation.view.AudioPanelView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code lesson_content}: the new lesson layout's header, players and video card.
 */
public final class LessonContentBinding implements ViewBinding {
  /**
   * Public here, unlike the private roots of the other bindings in this package; getRoot also
   * returns it.
   */
  public final LinearLayout rootView;

  public final FrameLayout headerLesson;

  /**
   * A nested binding for an included layout, created inside bind from the view found under
   * include_player_active.
   */
  public final PlayerActiveBinding includePlayerActive;

  public final PlayerInactiveBinding includePlayerInactive;

  public final PlayerLoadingBinding includePlayerLoading;

  public final VideoItemBinding itemVideo;

  public final CardView lessonAudioCard;

  public final AudioPanelView lessonAudioPanel;

  public final TextView viewLessonToolbarSubtitle;

  public final TextView viewLessonToolbarTitle;

  /**
   * The constructor is public and stores whatever it is given, while bind only passes views it has
   * found.
   */
  public LessonContentBinding(LinearLayout rootView, FrameLayout headerLesson, PlayerActiveBinding includePlayerActive, PlayerInactiveBinding includePlayerInactive, PlayerLoadingBinding includePlayerLoading, VideoItemBinding itemVideo, CardView lessonAudioCard, AudioPanelView lessonAudioPanel, TextView viewLessonToolbarSubtitle, TextView viewLessonToolbarTitle) {
    this.rootView = rootView;
    this.headerLesson = headerLesson;
    this.includePlayerActive = includePlayerActive;
    this.includePlayerInactive = includePlayerInactive;
    this.includePlayerLoading = includePlayerLoading;
    this.itemVideo = itemVideo;
    this.lessonAudioCard = lessonAudioCard;
    this.lessonAudioPanel = lessonAudioPanel;
    this.viewLessonToolbarSubtitle = viewLessonToolbarSubtitle;
    this.viewLessonToolbarTitle = viewLessonToolbarTitle;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static LessonContentBinding bind(View rootView) {
    // Holds the id of the current lookup, so the error after the block names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.header_lesson;
      FrameLayout headerLesson = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLesson == null) {
        break missingId;
      }

      id = R.id.include_player_active;
      // Found as a plain View because the included layout's root is handed to its own binding's
      // bind instead of being kept here.
      View includePlayerActiveView = ViewBindings.findChildViewById(rootView, id);
      if (includePlayerActiveView == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind always receives a found view.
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

      // Include lookups are mixed in with plain ones. If itemVideo is absent, the three player
      // bindings have already been built and are dropped when the error is thrown.
      id = R.id.itemVideo;
      View itemVideoView = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoView == null) {
        break missingId;
      }
      VideoItemBinding itemVideo = VideoItemBinding.bind(itemVideoView);

      id = R.id.lessonAudioCard;
      CardView lessonAudioCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lessonAudioCard == null) {
        break missingId;
      }

      id = R.id.lesson_audio_panel;
      AudioPanelView lessonAudioPanel = (AudioPanelView) ViewBindings.findChildViewById(rootView, id);
      if (lessonAudioPanel == null) {
        break missingId;
      }

      id = R.id.view_lesson_toolbar_subtitle;
      TextView viewLessonToolbarSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewLessonToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.view_lesson_toolbar_title;
      TextView viewLessonToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewLessonToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new LessonContentBinding((LinearLayout) rootView, headerLesson, includePlayerActive, includePlayerInactive, includePlayerLoading, itemVideo, lessonAudioCard, lessonAudioPanel, viewLessonToolbarSubtitle, viewLessonToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
