/*
 * Holds typed references to the five children of the fragment_unavailable layout, whose root is a
 * LinearLayout: two TextViews for version and title, a message TextView, an ImageView and a
 * DesignLoadingButton. Callers get an instance from inflate, which builds the view tree and passes
 * it to bind, or from bind directly with a tree they already have. The constructor is private and
 * bind resolves every child once, so each field is set once and is non-null for the life of the
 * object.
 */
package ru.melrano.sberinvestor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.view.button.DesignLoadingButton;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_unavailable}.
 */
public final class FragmentUnavailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView iconAppUnavailable;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final DesignLoadingButton tryAgainButton;

  private FragmentUnavailableBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion, @NonNull ImageView iconAppUnavailable, @NonNull TextView textMessage, @NonNull TextView textTitle, @NonNull DesignLoadingButton tryAgainButton) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.iconAppUnavailable = iconAppUnavailable;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToParent false lets the inflater build layout params for
   * parent without adding the view. The view is added afterwards only when requested, so a null
   * parent with attachToParent true makes addView throw NullPointerException.
   */
  @NonNull
  public static FragmentUnavailableBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnavailableBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup stores its id first, so a break leaves id holding the first missing child. For
    // example, if app_version is found but icon_app_unavailable is not, the exception names
    // icon_app_unavailable and the last three ids are never searched.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.icon_app_unavailable;
      ImageView iconAppUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (iconAppUnavailable == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      DesignLoadingButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new FragmentUnavailableBinding((LinearLayout) rootView, appVersion, iconAppUnavailable, textMessage, textTitle, tryAgainButton);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
