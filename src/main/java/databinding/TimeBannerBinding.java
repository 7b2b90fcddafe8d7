/*
 * Binds the time_banner layout, whose ConstraintLayout root holds a title and a subtitle TextView.
 * inflate creates the tree and hands its root to bind. bind looks up subtitle first and title
 * second, and builds the object only when both exist. Otherwise it throws a NullPointerException
 * naming the view it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code time_banner}.
 */
public final class TimeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public TimeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root rather than the parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.time_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeBannerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Control therefore
    // reaches the throw below only when a view is missing.
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new TimeBannerBinding((ConstraintLayout) rootView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
