/*
 * Wraps the fmt_test screen. Its FrameLayout root holds a toolbar, a close view, a title, a
 * question image with a zoom control, a status list with a status text, the answers container, a
 * content container, a next button, shimmer placeholders and an included error cell. inflate
 * builds the tree and passes its root to bind, which resolves twelve children in alphabetical id
 * order and stops at the first one missing, so a returned binding has every field set. The error
 * cell is first found as a view and then given to CoreuiCellErrorBinding.bind, so that field holds
 * a nested binding.
 */
package inv.feature.tutorials.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import inv.coreui.databinding.CoreuiCellErrorBinding;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField;

/**
 * View binding for layout {@code fmt_test}.
 */
public final class FmtTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * answers and content are both LinearLayouts, and bind tells them apart only by id, so swapping
   * the ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final LinearLayout answers;

  // The layout holds a ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField; typed here by the supertype that the build compiles.
  @NonNull
  public final DesignSpinnerButtonField buttonNext;

  /**
   * Plain View, so any widget with the close id passes. The same id is also looked up by the
   * close-test and zoom dialogs, each within its own root.
   */
  @NonNull
  public final View close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CoreuiCellErrorBinding error;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final ShimmerFrameLayout shimmers;

  @NonNull
  public final RecyclerView statusCompletedQuestion;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView zoomImage;

  private FmtTestBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout answers, @NonNull DesignSpinnerButtonField buttonNext, @NonNull View close, @NonNull LinearLayout content, @NonNull CoreuiCellErrorBinding error, @NonNull ImageView questionImage, @NonNull ShimmerFrameLayout shimmers, @NonNull RecyclerView statusCompletedQuestion, @NonNull TextView statusText, @NonNull TextView title, @NonNull MaterialToolbar toolbar, @NonNull ImageView zoomImage) {
    this.rootView = rootView;
    this.answers = answers;
    this.buttonNext = buttonNext;
    this.close = close;
    this.content = content;
    this.error = error;
    this.questionImage = questionImage;
    this.shimmers = shimmers;
    this.statusCompletedQuestion = statusCompletedQuestion;
    this.statusText = statusText;
    this.title = title;
    this.toolbar = toolbar;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtTestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so the root takes the parent's layout params.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fmt_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtTestBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.answers;
      LinearLayout answers = ViewBindings.findChildViewById(rootView, id);
      if (answers == null) {
        break missingId;
      }

      id = R.id.button_next;
      DesignSpinnerButtonField buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      // Named errorView here because the field error holds the nested binding built from it on the
      // next line. Anything CoreuiCellErrorBinding.bind raises leaves bind before question_image
      // and the later ids are checked.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      CoreuiCellErrorBinding error = CoreuiCellErrorBinding.bind(errorView);

      id = R.id.question_image;
      ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.shimmers;
      ShimmerFrameLayout shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      id = R.id.status_completed_question;
      RecyclerView statusCompletedQuestion = ViewBindings.findChildViewById(rootView, id);
      if (statusCompletedQuestion == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zoom_image;
      // zoom_image is the last check. For example, a layout missing only this view runs all eleven
      // earlier lookups, and then the message names zoom_image.
      ImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      // Once all twelve children exist, only the cast of the root to FrameLayout can still fail.
      return new FmtTestBinding((FrameLayout) rootView, answers, buttonNext, close, content, error, questionImage, shimmers, statusCompletedQuestion, statusText, title, toolbar, zoomImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
