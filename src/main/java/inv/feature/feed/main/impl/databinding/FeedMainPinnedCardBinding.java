/*
 * Binds the pinned card layout, an image and two texts under a LinearLayout root. bind finds them
 * by id in order and throws naming the first absent; inflate only inflates and hands the root to
 * bind.
 */
package inv.feature.feed.main.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code feed_main_pinned_card}.
 */
public final class FeedMainPinnedCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names differ from their ids: image comes from image_main, metaText from text_meta
   * and titleText from text_title, so searching the layout for a field's name will not find it.
   */
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView metaText;

  @NonNull
  public final TextView titleText;

  private FeedMainPinnedCardBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView image, @NonNull TextView metaText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.metaText = metaText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedMainPinnedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedMainPinnedCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off gives the root its layout params; it is added
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.feed_main_pinned_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedMainPinnedCardBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // For example, a card without text_meta passes the image lookup, sets id to text_meta and
    // throws with that name; text_title is never checked.
    missingId: {
      id = R.id.image_main;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_meta;
      TextView metaText = ViewBindings.findChildViewById(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FeedMainPinnedCardBinding((LinearLayout) rootView, image, metaText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
