/*
 * Binds the help_story_screen_cell layout: two material buttons, a background image, a content
 * container, and title and subtitle texts. inflate passes the inflated view to bind, which looks
 * up the six children by id in alphabetical order and builds the binding only when all are found.
 * Unlike the bindings with a typed root, the root here stays a plain View and is never cast.
 */
package inv.feature.help.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code help_story_screen_cell}. Its root is the view that bind is given:
 * HelpStoryView inflates the layout into itself and binds itself.
 */
public final class HelpStoryScreenCellBinding implements ViewBinding {
  /**
   * Kept as a plain View, so getRoot returns whatever view bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final MaterialButton exitButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private HelpStoryScreenCellBinding(@NonNull View rootView, @NonNull MaterialButton actionButton, @NonNull ImageView backgroundImage, @NonNull LinearLayout contentContainer, @NonNull MaterialButton exitButton, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backgroundImage = backgroundImage;
    this.contentContainer = contentContainer;
    this.exitButton = exitButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpStoryScreenCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpStoryScreenCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout's root, not the parent, so bind gets the right view. The
    // attach is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.help_story_screen_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpStoryScreenCellBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed check breaks with id still on that view. If exit_button is missing,
    // subtitle_text and title_text are not looked up and the message names exit_button.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.exit_button;
      MaterialButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is passed uncast, so no particular root class is required here.
      return new HelpStoryScreenCellBinding(rootView, actionButton, backgroundImage, contentContainer, exitButton, subtitleText, titleText);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
