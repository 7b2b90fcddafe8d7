/*
 * Holds typed references to the five controls of lesson_player_active under its LinearLayout root:
 * current time, duration, play/pause, progress bar and secondary button. bind finds them in that
 * order and throws a NullPointerException naming the first id missing. LessonContentBinding.bind
 * calls it on the include_player_active view, so a missing control here fails that outer bind as
 * well.
 */
package app.lesson.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melrano.investor.R;

/**
 * View binding for the included layout {@code lesson_player_active}: the playing podcast's controls.
 */
public final class PlayerActiveBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView currentTimeText;

  public final TextView durationText;

  public final ImageView playPauseButton;

  public final ProgressBar progressBar;

  public final ImageView secondaryButton;

  /**
   * Stores the views unchecked; only bind verifies that each one exists.
   */
  public PlayerActiveBinding(LinearLayout rootView, TextView currentTimeText, TextView durationText, ImageView playPauseButton, ProgressBar progressBar, ImageView secondaryButton) {
    this.rootView = rootView;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.playPauseButton = playPauseButton;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the include's LinearLayout root, since the final cast requires it.
   */
  public static PlayerActiveBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view.
    missingId: {
      id = R.id.current_time_text;
      TextView currentTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      ImageView secondaryButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if the include's root is another
      // type.
      return new PlayerActiveBinding((LinearLayout) rootView, currentTimeText, durationText, playPauseButton, progressBar, secondaryButton);
    }
    // For example, if secondary_button is absent, id is still that id, and the message ends in
    // id/secondary_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
