/*
 * Wraps the dialog_zoom_image layout: a LinearLayout holding a close view and a PhotoView for the
 * zoomable image. inflate builds it and calls bind. bind finds close and then zoom_question_image
 * among the root's children, and throws on the first missing one.
 */
package inv.feature.tutorials.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code dialog_zoom_image}.
 */
public final class DialogZoomImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View close;

  @NonNull
  public final PhotoView zoomQuestionImage;

  private DialogZoomImageBinding(@NonNull LinearLayout rootView, @NonNull View close, @NonNull PhotoView zoomQuestionImage) {
    this.rootView = rootView;
    this.close = close;
    this.zoomQuestionImage = zoomQuestionImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZoomImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_zoom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZoomImageBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.zoom_question_image;
      // Typed as PhotoView, so a view with this id of a plainer class fails the cast at this
      // assignment rather than with the missing-view message.
      PhotoView zoomQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomQuestionImage == null) {
        break missingId;
      }

      // Reached only with both views found; the root must still be a LinearLayout for the cast.
      return new DialogZoomImageBinding((LinearLayout) rootView, close, zoomQuestionImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
