/*
 * Binds the older topic layout, which exposes the same eight children under the same ids and types
 * as the topic binding but inflates fmt_topic_old. bind checks each child in sequence and yields
 * the holder only when all are present. The first absent id ends the search and becomes the
 * exception message. Code written against one of the two topic bindings can read the same field
 * names from the other.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_topic_old}.
 */
public final class FmtTopicOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View error;

  @NonNull
  public final TextView header;

  // The layout holds a inv.design.view.card.NewsCardView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout itemVideo;

  @NonNull
  public final NestedScrollView lessons;

  @NonNull
  public final TextView nextTopic;

  // The layout holds a inv.design.view.card.NewsCardView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout shimmerVideo;

  @NonNull
  public final MaterialToolbar toolbar;

  private FmtTopicOldBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull View error, @NonNull TextView header, @NonNull LinearLayout itemVideo, @NonNull NestedScrollView lessons, @NonNull TextView nextTopic, @NonNull LinearLayout shimmerVideo, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.error = error;
    this.header = header;
    this.itemVideo = itemVideo;
    this.lessons = lessons;
    this.nextTopic = nextTopic;
    this.shimmerVideo = shimmerVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtTopicOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtTopicOldBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply that parent's layout params, yet attachToRoot stays
    // false so the result is the layout root bind needs. addView follows only on request and fails
    // for a null parent.
    View root = inflater.inflate(R.layout.fmt_topic_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtTopicOldBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookup order is app_bar_layout, error, header, item_video, lessons, next_topic,
    // shimmer_video, toolbar; a layout lacking both lessons and toolbar reports lessons.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.item_video;
      LinearLayout itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }

      id = R.id.lessons;
      NestedScrollView lessons = ViewBindings.findChildViewById(rootView, id);
      if (lessons == null) {
        break missingId;
      }

      id = R.id.next_topic;
      TextView nextTopic = ViewBindings.findChildViewById(rootView, id);
      if (nextTopic == null) {
        break missingId;
      }

      id = R.id.shimmer_video;
      // As with item_video, a shimmer_video view of another type fails the implicit cast to
      // LinearLayout with ClassCastException rather than reaching the missing-id exception.
      LinearLayout shimmerVideo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast after every
      // lookup has succeeded.
      return new FmtTopicOldBinding((LinearLayout) rootView, appBarLayout, error, header, itemVideo, lessons, nextTopic, shimmerVideo, toolbar);
    }
    // Only a break reaches here, with id on the failed lookup; the text is the fixed prefix
    // followed by the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
