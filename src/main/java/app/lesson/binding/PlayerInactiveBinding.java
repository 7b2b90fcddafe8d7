/*
 * Holds typed references to the action button, icon and title text of lesson_player_inactive under
 * its LinearLayout root. bind finds them in that order and throws a NullPointerException naming
 * the first one missing; LessonContentBinding.bind calls it on include_player_inactive.
 */
package app.lesson.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melrano.investor.R;

/**
 * View binding for the included layout {@code lesson_player_inactive}: a stopped or failed podcast.
 */
public final class PlayerInactiveBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button actionButton;

  public final ImageView icon;

  public final TextView titleText;

  public PlayerInactiveBinding(LinearLayout rootView, Button actionButton, ImageView icon, TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the include's LinearLayout root, since the final cast requires it.
   */
  public static PlayerInactiveBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the view that was absent.
    missingId: {
      id = R.id.action_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException for any other root type.
      return new PlayerInactiveBinding((LinearLayout) rootView, actionButton, icon, titleText);
    }
    // id holds the failed id, so a missing icon yields a message ending in id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
