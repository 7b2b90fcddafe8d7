/*
 * Holds the views of one textbook topic row. They are handed in ready-made through the public
 * constructor, because this type has no inflate or bind of its own. It keeps the ConstraintLayout
 * root and five child views, and getRoot returns the root typed only as View.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_textbook_topic_with_progress: a topic's picture, title, subtitle, progress text
 * and gift marker.
 */
public final class TopicWithProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftIndicator;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Stores the views exactly as given, with no lookup or check. Any guarantee that they are
   * non-null and belong to the same row rests with the caller.
   */
  public TopicWithProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView giftIndicator, @NonNull AppCompatImageView image,
                                  @NonNull TextView progress, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.giftIndicator = giftIndicator;
    this.image = image;
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
