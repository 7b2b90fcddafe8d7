/*
 * Binds a video card. bind requires a button, an icon and a text view among the card's children,
 * keeps the button and the text, and exposes the root card under two fields.
 */
package app.lesson.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import views.ViewFinder;

public final class VideoItemBinding implements ViewBinding {
  public final CardView rootView;

  /** The root card. */
  public final CardView card;

  public final Button videoButton;

  public final TextView videoText;

  public VideoItemBinding(CardView rootView,
      Button videoButton, TextView videoText) {
    this.rootView = rootView;
    this.card = rootView;
    this.videoButton = videoButton;
    this.videoText = videoText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order button, icon, text. The first missing one is named in the thrown
   * NullPointerException.
   */
  public static VideoItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.videoButton;
      Button videoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      // videoIcon must exist and be an ImageView, but it is not stored. A view of another type
      // with this ID fails the cast here with ClassCastException.
      id = R.id.videoIcon;
      ImageView videoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoText;
      TextView videoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a CardView is detected only after all
      // three children are found.
      return new VideoItemBinding((CardView) rootView, videoButton, videoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
