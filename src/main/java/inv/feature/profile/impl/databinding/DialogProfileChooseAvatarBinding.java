/*
 * Wraps the dialog_profile_choose_avatar layout, whose root must be a LinearLayout, and exposes
 * its camera, delete and gallery buttons as final fields. An instance comes from either inflate
 * overload, which builds the view tree and passes it to bind, or from calling bind on a tree the
 * caller already inflated. bind looks up each button by id and then either returns a fully
 * populated binding or throws. A returned instance therefore never holds a null view.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code dialog_profile_choose_avatar}.
 */
public final class DialogProfileChooseAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button avatarCameraButton;

  @NonNull
  public final Button avatarDeleteButton;

  @NonNull
  public final Button avatarGalleryButton;

  /**
   * Private, so instances are created only inside bind, once every lookup has succeeded.
   */
  private DialogProfileChooseAvatarBinding(@NonNull LinearLayout rootView, @NonNull Button avatarCameraButton, @NonNull Button avatarDeleteButton, @NonNull Button avatarGalleryButton) {
    this.rootView = rootView;
    this.avatarCameraButton = avatarCameraButton;
    this.avatarDeleteButton = avatarDeleteButton;
    this.avatarGalleryButton = avatarGalleryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileChooseAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and nothing is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileChooseAvatarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, while parent still supplies layout params. Attaching by hand afterwards keeps that
    // root as the result. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_profile_choose_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileChooseAvatarBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each id is stored before its lookup, so breaking out leaves id naming the first view not
    // found; the order is camera, delete, gallery.
    missingId: {
      id = R.id.avatar_camera_button;
      Button avatarCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (avatarCameraButton == null) {
        break missingId;
      }

      id = R.id.avatar_delete_button;
      Button avatarDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (avatarDeleteButton == null) {
        break missingId;
      }

      id = R.id.avatar_gallery_button;
      Button avatarGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (avatarGalleryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogProfileChooseAvatarBinding((LinearLayout) rootView, avatarCameraButton, avatarDeleteButton, avatarGalleryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
