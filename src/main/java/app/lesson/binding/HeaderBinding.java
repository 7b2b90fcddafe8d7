/*
 * Holds typed references to the picture and title of item_topic_header under its LinearLayout
 * root. inflate loads the layout and passes the root to bind. bind looks up both children by id
 * and builds the binding only when both are found. A missing child raises a NullPointerException
 * that names its resource, so a layout that drops or renames one of these views fails as soon as
 * it is bound.
 */
package app.lesson.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for the topic's included header layout {@code item_topic_header}: its picture and
 * title.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand afterwards. This way bind receives the
    // inflated root itself, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_topic_header, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first view that
    // was not found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type throws a ClassCastException here.
      return new HeaderBinding((LinearLayout) rootView, image, title);
    }
    // getResourceName gives the package:type/name form of the id, so a missing title yields a
    // message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
