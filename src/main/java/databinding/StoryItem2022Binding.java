/*
 * Binds the story_item_2022 tree: the root FrameLayout, an inner FrameLayout with id click_zone,
 * the image, the indicator view and the text. inflate builds the tree from the layout and passes
 * its root to bind. bind looks up the four children in a fixed order and builds the object only
 * when all of them are found. Otherwise it throws, naming the missing view's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code story_item_2022}.
 */
public final class StoryItem2022Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clickZone;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView text;

  public StoryItem2022Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout clickZone, @NonNull ImageView image, @NonNull View indicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.clickZone = clickZone;
    this.image = image;
    this.indicator = indicator;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItem2022Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItem2022Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.story_item_2022, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItem2022Binding bind(@NonNull View rootView) {
    // Lookups run in the order click_zone, iv_image, storyIsSeenIndicator, tv_text. The first
    // failure stops the chain, so if both click_zone and tv_text are missing, only click_zone is
    // reported.
    int id;
    id = R.id.click_zone;
    FrameLayout clickZone = ViewBindings.findChildViewById(rootView, id);
    if (clickZone != null) {
      id = R.id.iv_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image != null) {
        id = R.id.storyIsSeenIndicator;
        View indicator = ViewBindings.findChildViewById(rootView, id);
        if (indicator != null) {
          id = R.id.tv_text;
          TextView text = ViewBindings.findChildViewById(rootView, id);
          if (text != null) {
            // The root must be a FrameLayout, or this cast throws ClassCastException even after
            // every child was found.
            return new StoryItem2022Binding((FrameLayout) rootView, clickZone, image, indicator, text);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
