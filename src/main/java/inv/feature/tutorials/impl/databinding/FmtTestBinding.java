package inv.feature.tutorials.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_test}.
 */
public final class FmtTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answers;

  @NonNull
  public final View buttonNext;

  @NonNull
  public final View child;

  @NonNull
  public final View close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final View router;

  @NonNull
  public final ShimmerFrameLayout shimmers;

  @NonNull
  public final RecyclerView statusCompletedQuestion;

  @NonNull
  public final ImageView zoomImage;

  private FmtTestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout answers, @NonNull View buttonNext, @NonNull View child, @NonNull View close, @NonNull LinearLayout content, @NonNull ImageView questionImage, @NonNull View router, @NonNull ShimmerFrameLayout shimmers, @NonNull RecyclerView statusCompletedQuestion, @NonNull ImageView zoomImage) {
    this.rootView = rootView;
    this.answers = answers;
    this.buttonNext = buttonNext;
    this.child = child;
    this.close = close;
    this.content = content;
    this.questionImage = questionImage;
    this.router = router;
    this.shimmers = shimmers;
    this.statusCompletedQuestion = statusCompletedQuestion;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtTestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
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
      View buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.child;
      View child = ViewBindings.findChildViewById(rootView, id);
      if (child == null) {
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

      id = R.id.question_image;
      ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.router;
      View router = ViewBindings.findChildViewById(rootView, id);
      if (router == null) {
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

      id = R.id.zoom_image;
      ImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      return new FmtTestBinding((LinearLayout) rootView, answers, buttonNext, child, close, content, questionImage, router, shimmers, statusCompletedQuestion, zoomImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
