/*
 * Builds and holds the views of the fmt_test_result layout. inflate creates the view tree from
 * that layout resource and passes its root to bind. bind looks up each required child by id and
 * keeps it in a public final field, so callers reach the views without their own lookups. bind
 * checks the ids in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. The constructor is private, so bind is the only way an
 * instance is made.
 */
package inv.feature.tutorials.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_test_result}.
 */
public final class FmtTestResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView description;

  @NonNull
  public final LottieAnimationView icon;

  /**
   * This is the root view itself, not a child found by id: bind casts rootView to FrameLayout and
   * stores it both here and as the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout resultBackground;

  @NonNull
  public final LottieAnimationView secondLayerAnimation;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView title;

  private FmtTestResultBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton actionButton, @NonNull ImageButton close, @NonNull TextView description, @NonNull LottieAnimationView icon, @NonNull FrameLayout resultBackground, @NonNull LottieAnimationView secondLayerAnimation, @NonNull MaterialButton secondaryButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.close = close;
    this.description = description;
    this.icon = icon;
    this.resultBackground = resultBackground;
    this.secondLayerAnimation = secondLayerAnimation;
    this.secondaryButton = secondaryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtTestResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so it only supplies layout params and the
    // view is not added yet. Adding happens explicitly below, which means a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fmt_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtTestResultBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the missing
    // view's id. The return inside is the block's only normal exit, so reaching the code after it
    // always means a view was missing.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // If the layout's root is not a FrameLayout, this cast throws a ClassCastException before
      // the remaining ids are checked.
      FrameLayout resultBackground = (FrameLayout) rootView;

      id = R.id.second_layer_animation;
      LottieAnimationView secondLayerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (secondLayerAnimation == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FmtTestResultBinding((FrameLayout) rootView, actionButton, close, description, icon, resultBackground, secondLayerAnimation, secondaryButton, title);
    }
    // getResourceName turns the numeric id into its "package:type/name" form, so the message shows
    // which view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
